package com.cybetec.module;

import android.content.Context;

import com.cybetec.ee.logic.LogicOrder;
import com.cybetec.ee.models.Config;
import com.cybetec.handler.PaymentHandler;
import com.cybetec.handler.PaymentInitHandler;

// Stand-in for the cybetec payment SDK's pay plug-in base: it bills nothing itself, so a purchase
// ends as the plug-in answers (unpaid here).
public class Pay {

	public void init(Context context, Config config, PaymentInitHandler handler) {
	}

	public void buyOne(Context context, LogicOrder logicOrder, PaymentHandler handler) {
	}
}
