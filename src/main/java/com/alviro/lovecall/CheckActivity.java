package com.alviro.lovecall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;

/**
 * Daily attendance notice. AddressBookLayer has already stored the day and added CHECK_GOLD, so
 * this screen only tells the reward and the balance; its button or back closes it.
 */
public class CheckActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check);
		TextView textCheck = (TextView)findViewById(R.id.text_check);
		textCheck.setText("출석 체크 보상으로 하트 " + Strings.CHECK_GOLD + "개를 받았어요!\n보유 하트: " + Preferences.getGold(mContext) + "개");
		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
