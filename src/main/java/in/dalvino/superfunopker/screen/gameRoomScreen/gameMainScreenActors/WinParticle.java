/*
 * Draws a win celebration: one continuous effect anchored at the top-left corner plus five star
 * bursts taken from a pool, each revealed at a staggered time. Timing comes from the frame delta
 * read inside draw, so the sequence only advances while the actor is being drawn. dispose releases
 * the template, the main effect, the pool and each obtained star.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.util.Assets;

import java.util.ArrayList;

public class WinParticle extends Actor implements Disposable {
    ParticleEffect fEffect;
    ArrayList<ParticleEffect> particleEffects;
    ParticleEffect effect;
    ParticleEffectPool particleEffectPool;
    float time = 0;

    /**
     * Screen positions of the five star bursts, in reveal order.
     */
    float[][] pos = {{100, 380}, {650, 280}, {300, 350}, {400, 320}, {580, 380}};


    public WinParticle() {

        fEffect = new ParticleEffect();
        fEffect.load(Assets.getFileHandle("data/particle/lu.p"),
                Assets.getFileHandle("data/particle"));
        // (0, 480) is the top-left corner of the 800x480 layout.
        fEffect.setPosition(0, 480);
        fEffect.start();
        particleEffects = new ArrayList<>();
        effect = new ParticleEffect();
        effect.load(Assets.getFileHandle("data/particle/star.p"),
                Assets.getFileHandle("data/particle"));
        // The pool copies the star template, with 5 initial and at most 10 free effects; the loop
        // takes one effect per entry of pos.
        particleEffectPool = new ParticleEffectPool(effect, 5, 10);
        for (int i = 0; i < 5; i++) {
            ParticleEffect e = particleEffectPool.obtain();
            e.setPosition(pos[i][0], pos[i][1]);
            particleEffects.add(e);
        }


    }

    @Override
    public void act(float delta) {
        // Reapplied every frame so the actor is moved back to index 71 among its siblings even
        // after others are added.
        this.setZIndex(71);
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Effects draw at their own coordinates; the actor's position and parentAlpha are not
        // applied to them.
        fEffect.draw(batch, Gdx.graphics.getDeltaTime());
        // Elapsed time grows only through draw calls; each star starts drawing, and so advancing,
        // once time passes its threshold, for example the third star after 2.5 s.
        time = time + Gdx.graphics.getDeltaTime();
        if (time > 1) {
            ParticleEffect e = particleEffects.get(0);
            e.draw(batch, Gdx.graphics.getDeltaTime());
        }
        if (time > 1.8F) {
            ParticleEffect e = particleEffects.get(1);
            e.draw(batch, Gdx.graphics.getDeltaTime());
        }
        if (time > 2.5F) {
            ParticleEffect e = particleEffects.get(2);
            e.draw(batch, Gdx.graphics.getDeltaTime());
        }
        if (time > 3) {
            ParticleEffect e = particleEffects.get(3);
            e.draw(batch, Gdx.graphics.getDeltaTime());
        }
        if (time > 3.3) {
            ParticleEffect e = particleEffects.get(4);
            e.draw(batch, Gdx.graphics.getDeltaTime());
        }

        super.draw(batch, parentAlpha);

    }

    @Override
    public void dispose() {
        effect.dispose();
        fEffect.dispose();
        particleEffectPool.clear();
        // Each obtained star is disposed separately, since clearing the pool only affects effects
        // that were returned to it.
        for (int i = 0; i < particleEffects.size(); i++) {
            particleEffects.get(i).dispose();
        }
        particleEffects.clear();

    }
}
