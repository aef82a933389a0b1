/*
 * A view that paints the particle list given to setParticles, drawing each particle in list order
 * under the list's lock.
 */
package com.torrato.core.uikit.leonids;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

class ParticleField extends View {

    private ArrayList<Particle> mParticles;

    public ParticleField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ParticleField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParticleField(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Locking the list lets code that changes it under the same lock keep out of the draw
        // loop. setParticles must come first, since synchronizing on null throws.
        synchronized (mParticles) {
            for (int i = 0; i < mParticles.size(); i++) {
                mParticles.get(i).draw(canvas);
            }
        }
    }

    public void setParticles(ArrayList<Particle> particles) {
        mParticles = particles;
    }

}
