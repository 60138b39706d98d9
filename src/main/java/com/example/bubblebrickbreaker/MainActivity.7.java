package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MainActivity extends Activity implements Runnable, View.OnClickListener {

	private FieldView mFieldView;
	float mMetersToPixelsX;
	float mMetersToPixelsY;
	float puck_Diameter;
	float sRadiusSx;
	float sRadiusSy;
	int shape2;
	int stickSize;
	float StickMass;
	boolean pauseButton;
	boolean g_moving;
	float posiFactor;
	float fingerFactor;
	Boolean GameSpice;
	FieldView.ParticleSystem[] mBalls;

	protected class FieldView extends FrameLayout {
	Particle guardian;
	float guardian_Diameter;
	ParticleSystem mParticleSystem;

	class ParticleSystem implements View.OnTouchListener {
	float x20;
	float y20;
	float stickX20_1;
	float stickY20_1;
	float stickKariOriginX20_0;
	float stickKariOriginY20_0;
	float stickKariOriginX20_1;
	float stickKariOriginY20_1;
	float stickKariOriginX20_2;
	float stickKariOriginY20_2;
	float stickKariOriginX20;
	float stickKariOriginY20;

	float stickDiffX20;
	float stickDiffY20;
	float basePosX20;
	float basePosY20;

	float diffX20_0;
	float diffY20_0;
	float diffX20_1;
	float diffY20_1;
	float diffX20_2;
	float diffY20_2;
	float diffX20;
	float diffY20;

	float mPosX20_0;
	float mPosY20_0;
	float mPosX20_1;
	float mPosY20_1;
	float mPosX20_2;
	float mPosY20_2;
	int countTimes20;
	private Particle[] mBalls = new Particle[NUM_ARRAYS];
	float deltaPosX20_0;
	float deltaPosY20_0;
	float deltaPosX20_1;
	float deltaPosY20_1;
	float deltaPosX20_2;
	float deltaPosY20_2;
	float mPosX00;
	float mPosY00;
	float mPosX01;
	float mPosY01;
	float mPosX02;
	float mPosY02;

	float mPosX20_00;
	float mPosY20_00;
	float mPosX20_01;
	float mPosY20_01;
	float mPosX20_02;
	float mPosY20_02;

		// Drags the guardian stick; move samples are kept in a ring of three slots.
		View.OnTouchListener gStick = new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent e) {
		// The guardian is always slot 1 of the particle array, and its life is refilled on every
		// touch.
		guardian=mFieldView.mParticleSystem.mBalls[1];
		guardian.life=20020;
				
		int action = e.getActionMasked();
		switch (action) {

		case MotionEvent.ACTION_DOWN:
		v.performClick();
		// Returning false on a paused touch-down means this view gets no further events of that
		// gesture.
		if(pauseButton){
			return false;
		}else{
			guardian_Diameter=puck_Diameter*2.6f;
			
			sRadiusSx=puck_Diameter*1.9f;
			sRadiusSy=puck_Diameter*1.3f;
			
			// GameSpice is a Boolean object and is unboxed here, so it must be set before the
			// first touch.
			if(GameSpice){
				// Resize the guardian stick according to stickSize.
				switch (stickSize) {
					case 0:
						guardian_Diameter=puck_Diameter*2.6f;
						
						sRadiusSx=puck_Diameter*1.3f;
						sRadiusSy=puck_Diameter*1.0f;
						
						posiFactor=0.8f;
						break;
					case 1:
						guardian_Diameter=puck_Diameter*3.3f;
						
						sRadiusSx=puck_Diameter*1.8f;
						sRadiusSy=puck_Diameter*1.0f;
						posiFactor=0.6f;
						break;
					case 2:
						guardian_Diameter=puck_Diameter*3.8f;
						
						sRadiusSx=puck_Diameter*2.3f;
						sRadiusSy=puck_Diameter*1.0f;
						posiFactor=0.4f;
						break;
					case 3:
						guardian_Diameter=puck_Diameter*4.5f;
						
						sRadiusSx=puck_Diameter*2.8f;
						sRadiusSy=puck_Diameter*1.0f;
						posiFactor=0.2f;
						break;
					default:
						guardian_Diameter=puck_Diameter*3.8f;
						
						sRadiusSx=puck_Diameter*2.3f;
						sRadiusSy=puck_Diameter*1.0f;
						posiFactor=0.4f;
						break;
				}
			}else{
				guardian_Diameter=puck_Diameter*2.6f;
				sRadiusSx=puck_Diameter*1.3f;
				sRadiusSy=puck_Diameter*1.0f;
				posiFactor=0.8f;
			}
			
			// This shape keeps the smallest diameter and, below, posiFactor 0.8, whatever
			// stickSize was chosen.
			if(shape2==1){
				 guardian_Diameter=puck_Diameter*2.6f;
			}
			
			if(shape2==0){
				guardian.setBackgroundResource(R.drawable.greenstick_p3rd128);
			}else{
				guardian.setBackgroundResource(R.drawable.squarepaddle30_r128);
				posiFactor=0.8f;
			}

			stickX20_1=e.getRawX();
			stickY20_1=e.getRawY();
			// All three ring slots start at the touch-down point, so the first moves measure from
			// there.
			stickKariOriginX20_0=stickX20_1;
			stickKariOriginY20_0=stickY20_1;
			stickKariOriginX20_1=stickX20_1;
			stickKariOriginY20_1=stickY20_1;
			stickKariOriginX20_2=stickX20_1;
			stickKariOriginY20_2=stickY20_1;

			// A fingerFactor of exactly 10.0 turns off the offset from the finger. For example,
			// with puck_Diameter 10 and stickSize 1, the stick shifts down by 33 × 0.6 = 19.8.
			if(fingerFactor!=10.0f&&shape2==0){

			guardian.mPosX=guardian.mPosX-guardian_Diameter*fingerFactor;
			guardian.mPosY=guardian.mPosY+guardian_Diameter*posiFactor;
		}else if(fingerFactor!=10.0f&&shape2==1){

			guardian.mPosX=guardian.mPosX-guardian_Diameter*fingerFactor;
			guardian.mPosY=guardian.mPosY+guardian_Diameter*posiFactor;
		}

			guardian.mVelX=0.0f;
			guardian.mVelY=0.0f;
			guardian.mass=StickMass;
			guardian.e=1.0f;
			basePosX20=getFieldView().guardian.mPosX;
			basePosY20=getFieldView().guardian.mPosY;
			countTimes20=0;

			mPosX20_0=getFieldView().guardian.mPosX;
			mPosY20_0=getFieldView().guardian.mPosY;

			mPosX20_2=getFieldView().guardian.mPosX;
			mPosY20_2=getFieldView().guardian.mPosY;
			
			diffX20_0=0;
			diffX20_1=0;
			diffX20_2=0;
			
			diffY20_0=0;
			diffY20_1=0;
			diffY20_2=0;
			
			return true;
		}
		// Release is not blocked by pause, so the stick is always stopped and given its resting
		// image.
		case MotionEvent.ACTION_UP:

			if(shape2==0){
					guardian.setBackgroundResource(R.drawable.greenstick_p);
				}else{
					guardian.setBackgroundResource(R.drawable.squarepaddle30_128);
				}
			guardian.mVelX=0.0f;
			guardian.mVelY=0.0f;
			guardian.mass=StickMass;
			guardian.e=1.0f;
				
			g_moving=false;

			return true;

		case MotionEvent.ACTION_MOVE:
			
			if(pauseButton){
				return false;
					
				}else
				{

			// The check comes before the increment, so g_moving first turns true on the fourth
			// move of a drag.
			if(countTimes20>=3){
				g_moving=true;
			}
			countTimes20=countTimes20+1;

			x20 = e.getRawX();
			y20= e.getRawY();

			// distance of the finger from where the drag started
			stickDiffX20 = x20-stickX20_1;
			stickDiffY20 = y20-stickY20_1;

			// countTimes20 is already incremented here, so the first move lands in slot 1 and is
			// compared with slot 0. Each slot is always measured against the slot written just
			// before it.
			int dstKarix = countTimes20%3;
			switch(dstKarix) {
		    	case 0:
		    		stickKariOriginX20_0=x20;
		    		stickKariOriginY20_0=y20;
		    		stickKariOriginX20=stickKariOriginX20_2;
		    		stickKariOriginY20=stickKariOriginY20_2;
					diffX20_0=x20-stickKariOriginX20_2;
					diffY20_0=y20-stickKariOriginY20_2;
					diffX20=diffX20_0;
					diffY20=diffY20_0;

					mPosX20_0=getFieldView().guardian.mPosX;
					mPosY20_0=getFieldView().guardian.mPosY;
					deltaPosX20_0=mPosX20_0-mPosX20_2;
					deltaPosY20_0=mPosY20_0-mPosY20_2;

		    		break;
		    		
		    	case 1:
		    		stickKariOriginX20_1=x20;
		    		stickKariOriginY20_1=y20;
		    		stickKariOriginX20=stickKariOriginX20_0;
		    		stickKariOriginY20=stickKariOriginY20_0;
					diffX20_1=x20-stickKariOriginX20_0;
					diffY20_1=y20-stickKariOriginY20_0;
					diffX20=diffX20_1;
					diffY20=diffY20_1;
				    	
					mPosX20_1=getFieldView().guardian.mPosX;
					mPosY20_1=getFieldView().guardian.mPosY;
					deltaPosX20_1=mPosX20_1-mPosX20_0;
					deltaPosY20_1=mPosY20_1-mPosY20_0;
		    		break;
		    		
		    	case 2:
		    		stickKariOriginX20_2=x20;
		    		stickKariOriginY20_2=y20;

		    		stickKariOriginX20=stickKariOriginX20_1;
		    		stickKariOriginY20=stickKariOriginY20_1;
					diffX20_2=x20-stickKariOriginX20_1;
					diffY20_2=y20-stickKariOriginY20_1;
					diffX20=diffX20_2;
					diffY20=diffY20_2;
				    	
					mPosX20_2=getFieldView().guardian.mPosX;
					mPosY20_2=getFieldView().guardian.mPosY;
					deltaPosX20_2=mPosX20_2-mPosX20_1;
					deltaPosY20_2=mPosY20_2-mPosY20_1;
		    		break;
			}

				guardian.mass=StickMass;
					
				float cr0=0;

				// The target is computed from the drag start, not added step by step, so rejected
				// moves leave no drift. For example, a 150 px drag at 100 px per meter puts the
				// stick 1.5 past basePosX20.
				float cgX00=basePosX20+stickDiffX20/mMetersToPixelsX;
				float cgY00=basePosY20+stickDiffY20/mMetersToPixelsY;

				// squared distance from the previous sampled position
				switch (dstKarix) {
					case 0:
						cr0=(cgX00-mPosX20_2)*(cgX00-mPosX20_2)+(cgY00-mPosY20_2)*(cgY00-mPosY20_2);
						break;
					case 1:
						cr0=(cgX00-mPosX20_0)*(cgX00-mPosX20_0)+(cgY00-mPosY20_0)*(cgY00-mPosY20_0);
						break;
					case 2:
						cr0=(cgX00-mPosX20_1)*(cgX00-mPosX20_1)+(cgY00-mPosY20_1)*(cgY00-mPosY20_1);
						break;
				}


				// A move is rejected when the target lies more than two radii (one diameter) from
				// the position recorded on the previous move. Squares are compared, so no square
				// root is needed. A rejected move leaves the stick where it was and stops it.
				if(cr0>guardian.mRadius*guardian.mRadius*4.0f){

					if(shape2==0){
							guardian.setBackgroundResource(R.drawable.greenstick_p);
						}else{
							guardian.setBackgroundResource(R.drawable.squarepaddle30_128);
						}
						guardian.mVelX=0.0f;
						guardian.mVelY=0.0f;
						guardian.e=1.0f;

				}else{
					guardian.mPosX=cgX00;
					guardian.mPosY=cgY00;					
						
					guardian.e=1.0f;

					if(shape2==0){
							guardian.setBackgroundResource(R.drawable.greenstick_p3rd128);
					}else{
						guardian.setBackgroundResource(R.drawable.squarepaddle30_r128);
						}

						}
						// Limits are applied whether or not the move was accepted.
						guardian.guardian_LimitHantei();
						FieldView.this.invalidate();
						return true;
				}
		}
		// Any other action is consumed too.
		return true;
		}
	};

	}
	}
		
}
