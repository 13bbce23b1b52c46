/*
 * Shows the style chooser layout. Each button handler records a type id and a style index in
 * public static fields, then starts MainActivity. Each chooseTypeNClick handler takes a View, the
 * signature that layout onClick binding needs. typeId always equals the N in the handler's name,
 * while styleIndex groups several types under one value from 1 to 6. Both values are written
 * before startActivity, so the next screen sees the latest choice, and they keep that value until
 * another button is pressed.
 */
package com.PrineTro.FotosMaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.PrineTro.FotosMaster.activity.MainActivity;

public class FrameChoose extends Activity {

	/**
	 * Stays 0 until a button is pressed; the handlers only ever set values from 1 to 6.
	 */
	public static int styleIndex = 0;
	/**
	 * Matches the number in the handler name; for example, chooseType17Click sets 17 together with
	 * styleIndex 3.
	 */
	public static int typeId = 0;
	
	/**
	 * Starts MainActivity without finishing this screen, so back returns here to pick another
	 * type.
	 */
	public void startMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
	}
	
	/**
	 * Types 9, 10, 21 and 22 share styleIndex 5.
	 */
	public void chooseType10Click(View v) {
		styleIndex = 5;
		typeId = 10;
		startMainActivity();
	}

    public void chooseType11Click(View v) {
        styleIndex = 2;
		typeId = 11;
		startMainActivity();
    }

    public void chooseType12Click(View v) {
        styleIndex = 2;
		typeId = 12;
		startMainActivity();
    }
    
    /**
     * Only types 13 and 14 use styleIndex 6.
     */
    public void chooseType13Click(View v) {
    	styleIndex = 6;
		typeId = 13;
		startMainActivity();
    }
	
	public void chooseType14Click(View v) {
		styleIndex = 6;
		typeId = 14;
		startMainActivity();
	}

    public void chooseType15Click(View v) {
        styleIndex = 2;
		typeId = 15;
		startMainActivity();
	}

    public void chooseType16Click(View v) {
        styleIndex = 3;
		typeId = 16;
		startMainActivity();
    }
    
    public void chooseType17Click(View v) {
        styleIndex = 3;
		typeId = 17;
		startMainActivity();
    }
	
	public void chooseType18Click(View v) {
        styleIndex = 3;
		typeId = 18;
		startMainActivity();
	}

    public void chooseType19Click(View v) {
        styleIndex = 4;
		typeId = 19;
		startMainActivity();
    }

    /**
     * Type 1 is the only type mapped to styleIndex 1.
     */
    public void chooseType1Click(View v) {
        styleIndex = 1;
		typeId = 1;
		startMainActivity();
	}

    public void chooseType20Click(View v) {
        styleIndex = 4;
		typeId = 20;
		startMainActivity();
	}
    
    public void chooseType21Click(View v) {
    	styleIndex = 5;
		typeId = 21;
		startMainActivity();
    }

    public void chooseType22Click(View v) {
        styleIndex = 5;
		typeId = 22;
		startMainActivity();
    }
	
	public void chooseType23Click(View v) {
		styleIndex = 2;
		typeId = 23;
		startMainActivity();
	}

    public void chooseType24Click(View v) {
        styleIndex = 2;
		typeId = 24;
		startMainActivity();
    }

    public void chooseType25Click(View v) {
        styleIndex = 2;
		typeId = 25;
		startMainActivity();
	}

    public void chooseType26Click(View v) {
        styleIndex = 2;
		typeId = 26;
		startMainActivity();
    }
	
	public void chooseType27Click(View v) {
        styleIndex = 2;
		typeId = 27;
		startMainActivity();
	}

    public void chooseType28Click(View v) {
        styleIndex = 2;
		typeId = 28;
		startMainActivity();
    }

    public void chooseType29Click(View v) {
        styleIndex = 2;
		typeId = 29;
		startMainActivity();
	}

    /**
     * styleIndex 2 is shared by types 2, 11, 12, 15 and 23 through 31.
     */
    public void chooseType2Click(View v) {
        styleIndex = 2;
		typeId = 2;
		startMainActivity();
    }
	
	public void chooseType30Click(View v) {
        styleIndex = 2;
		typeId = 30;
		startMainActivity();
	}

    public void chooseType31Click(View v) {
        styleIndex = 2;
		typeId = 31;
		startMainActivity();
    }

    /**
     * styleIndex 3 covers types 3, 4, 6, 16, 17 and 18.
     */
    public void chooseType3Click(View v) {
        styleIndex = 3;
		typeId = 3;
		startMainActivity();
	}

    public void chooseType4Click(View v) {
        styleIndex = 3;
		typeId = 4;
		startMainActivity();
    }
    
    /**
     * styleIndex 4 covers types 5, 7, 8, 19 and 20.
     */
    public void chooseType5Click(View v) {
        styleIndex = 4;
		typeId = 5;
		startMainActivity();
    }
	
	public void chooseType6Click(View v) {
        styleIndex = 3;
		typeId = 6;
		startMainActivity();
	}

    public void chooseType7Click(View v) {
        styleIndex = 4;
		typeId = 7;
		startMainActivity();
    }

    public void chooseType8Click(View v) {
        styleIndex = 4;
		typeId = 8;
		startMainActivity();
	}

    public void chooseType9Click(View v) {
        styleIndex = 5;
		typeId = 9;
		startMainActivity();
    }

	/**
	 * The back and lifecycle overrides only defer to the superclass, so back closes this screen as
	 * usual.
	 */
	@Override  
    public void onBackPressed() {  
        super.onBackPressed() ;  
    }  
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_style);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
