package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class MainActivity extends Activity implements View.OnClickListener,
        Runnable {

    protected class FieldView extends FrameLayout  {

    }


    float puck_Diameter;
    int brickNumber;
    FieldView.ParticleSystem[] mSizuku;

    private FieldView mFieldView;

    class ThreadSaveSetting extends Thread {

        Context context;

        public ThreadSaveSetting() {

        }

        // run()にはスレッドが実行する処理を記述する
        public void run() {
            // saveSetting runs on this thread, off the main thread.
            saveSetting();
        }
    }

    /**
     * Delay tiers use radius over puck radius: with puck_Diameter 20 and mRadius 15 the ratio is
     * 1.5, giving 80 ms; 1.0 up to 1.32 gives 100, at most 0.5 gives 170, otherwise 140.
     */
    class ThreadSizuku extends Thread {
        Context context;

        public ThreadSizuku() {

        }

        // run()にはスレッドが実行する処理を記述する
        public void run() {
            // Hide the drop after a delay that shrinks as its radius grows relative to the puck
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // brickNumber is read when this runs, not when posted; it runs on the
                            // main looper, where views must be changed.
                            mFieldView.mParticleSystem.mSizuku[brickNumber]
                                    .setVisibility(View.INVISIBLE);
                        }
                    },
                    (mFieldView.mParticleSystem.mSizuku[brickNumber].mRadius
                            / (puck_Diameter * 0.5f) >= 1.32f) ? 80
                            : (mFieldView.mParticleSystem.mSizuku[brickNumber].mRadius
                            / (puck_Diameter * 0.5f) >= 1.0f) ? 100
                            : (mFieldView.mParticleSystem.mSizuku[brickNumber].mRadius
                            / (puck_Diameter * 0.5f)) <= 0.5f ? 170 : 140);
        }
    }
}
