// Stand-in for Unity's player activity (Unity is the host, not rebuilt here): a plain Activity.
package com.exileage.gugame;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
