/*
 * Decides whether a task counter may still be raised by comparing its stored value with a cap
 * chosen per key.
 */
package in.dalvino.superfunopker.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.Map;

/**
 * 过滤，原来次数超过指定次数，不能继续增加
 */
public class FilterAddVal {

	/**
	 * Loaded when the object is built, from the same preferences file that holds
	 * ExplanationSimple's counters.
	 */
	Map<String, ?> map=Gdx.app.getPreferences(ExplanationSimple.taskDataFileName).get();

	public boolean canAdd(String keyStr) {
		boolean is=true;
		// A key not present yet is always allowed.
		if (map.containsKey(keyStr)) {
			Integer oldVal=null;

			// On Android the stored value is cast straight to Integer; on other platforms it is
			// parsed from its string form.
			if(Gdx.app.getType()==Application.ApplicationType.Android){
				 oldVal=(Integer) map.get(keyStr);
			}else{
				 oldVal=new Integer(map.get(keyStr).toString());
			}

			int maxVal = 1;
			if (keyStr.equals("ff")) {
				maxVal = 30;
			} else if (keyStr.equals("cc") || keyStr.equals("m1") || keyStr.equals("m5")|| keyStr.equals("insert")||keyStr
					.equals("feedBack")) {
				maxVal =1 ;

			} else if (keyStr.equals("level")) {
				maxVal = 24;

			} else if (keyStr.equals("mmjeoiwjo") || keyStr.equals("mmm")||keyStr.equals("vvmldkjselk")) {
				maxVal = 1;

			} else if (keyStr.equals("erjfllfj")) {
				maxVal = 300;

			}else{
				maxVal = 1;

			}

			// The test is strictly greater, so a key at its cap still passes: "level" at 24 may be
			// raised once more, while at 25 it is refused.
			if (oldVal > maxVal) {
				is = false;
			}
		}
		return is;
	}

}
