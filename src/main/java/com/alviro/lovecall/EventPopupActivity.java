package com.alviro.lovecall;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.ixvelio.kakao.KaKaoFriend;
import com.ixvelio.kakao.KaKaoStory;
import com.ixvelio.utilslibrary.LibFacebook;

/**
 * Event screen: recommend the app on KakaoTalk, link it on KakaoStory or Facebook. Each event
 * pays its hearts once, the first time its share call succeeds.
 */
public class EventPopupActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_popup);
		findViewById(R.id.btn_event_katalk).setOnClickListener(onClick);
		findViewById(R.id.btn_event_kas).setOnClickListener(onClick);
		findViewById(R.id.btn_event_facebook).setOnClickListener(onClick);
		findViewById(R.id.btn_close).setOnClickListener(onClick);
	}

	View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			String strAppName = getString(R.string.app_name);
			String strPackage = getPackageName();
			String strMarket = "market://details?id=" + strPackage;
			// The app has no Kakao app id of its own, so the package name stands for it.
			if (v.getId() == R.id.btn_event_katalk) {
				if (new KaKaoFriend(mContext, strAppName, strPackage, strPackage, null).friendKaKao()
						&& onReward(Preferences.getKaTalkRecommend(mContext), Strings.KATALK_RECOMMEND_GOLD)) {
					Preferences.setKaTalkRecommend(mContext);
				}
			} else if (v.getId() == R.id.btn_event_kas) {
				try {
					new KaKaoStory().sendPostingLink(EventPopupActivity.this, strAppName, "", "", strAppName, strMarket, strPackage);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "카카오스토리가 설치되어있지 않습니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				if (onReward(Preferences.getKasLink(mContext), Strings.KAS_LINK_GOLD)) {
					Preferences.setKasLink(mContext);
				}
			} else if (v.getId() == R.id.btn_event_facebook) {
				if (LibFacebook.facebookLink(mContext, strMarket)
						&& onReward(Preferences.getFaceBookLink(mContext), Strings.FACEBOOK_LINK_GOLD)) {
					Preferences.setFaceBookLink(mContext);
				}
			} else if (v.getId() == R.id.btn_close) {
				finish();
			}
		}
	};

	// Adds gold unless the event is already done; the caller then sets the event's flag.
	private boolean onReward(boolean done, int gold) {
		if (done) {
			Toast.makeText(mContext, "이미 참여한 이벤트입니다.", Toast.LENGTH_SHORT).show();
			return false;
		}
		Preferences.setAddGold(mContext, gold);
		Toast.makeText(mContext, "하트 " + gold + "개가 지급되었습니다!", Toast.LENGTH_SHORT).show();
		return true;
	}
}
