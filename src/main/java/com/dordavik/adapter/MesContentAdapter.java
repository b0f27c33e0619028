/*
 * Feeds a ListView with chat messages, one row per message. Calls to onPlayNext append a sender
 * name and text to two parallel lists and then trigger a redraw. getView reads both lists at the
 * same position to fill a recycled row. Rows from the player use the right-hand layout. Other rows
 * use the left-hand layout, show the icon of the character passed to the constructor, and have
 * name placeholders in their text filled from Preferences.
 */
package com.dordavik.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alviro.lovecall.R;
import com.dordavik.data.Datas;
import com.dordavik.data.Preferences;

import java.util.ArrayList;

public class MesContentAdapter extends BaseAdapter {

	/**
	 * Caches a row's child views in its tag, so a recycled row skips the findViewById lookups.
	 */
	public static class ViewHolder {
		ImageView imgIcon;

		LinearLayout layoutYou;

		LinearLayout layoutMy;

		TextView textYouMes;
		TextView textMyMes;

	}

	/**
	 * Parallel lists: index i in both lists is the same message. onPlayNext is the only place that
	 * adds to them, and it adds to both.
	 */
	private ArrayList<String> arCharacterName = new ArrayList<String>();
	private ArrayList<String> arCharacterMes = new ArrayList<String>();

	/**
	 * Index into Datas.IMG_MES_ICON, which has four entries, so it must be 0 to 3 or getView fails
	 * on a non-player row.
	 */
	private int mCharacterIndex = 0;

	private Context mContext;

	private Typeface mTypeface;

	public MesContentAdapter(Context context, int characterIndex) {
		mContext = context;
		mCharacterIndex = characterIndex;

		// Loaded once here and reused for every row, rather than reloaded on each getView call.
		mTypeface = Typeface.createFromAsset(context.getAssets(), "a_medium.ttf");

	}

	@Override
	public int getCount() {
		return arCharacterMes.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the message text.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder view;
		// A new row is inflated only when the ListView has no recycled view to pass in.
		if (convertView == null) {
			view = new ViewHolder();

			LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.layout_mes_row, parent, false);
			convertView.setTag(view);

			view.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
			view.layoutYou = (LinearLayout) convertView.findViewById(R.id.layout_you);
			view.layoutMy = (LinearLayout) convertView.findViewById(R.id.layout_my);

			view.textYouMes = (TextView) convertView.findViewById(R.id.text_you_mes);
			view.textMyMes = (TextView) convertView.findViewById(R.id.text_my_mes);

		} else {
			view = (ViewHolder) convertView.getTag();
		}

		// messages sent by the player ("나") use the right-hand layout
		if (arCharacterName.get(position).equals("나")) {
			// Both branches set the visibility of both layouts, because a recycled row may still
			// show the other layout from its previous message.
			view.layoutYou.setVisibility(View.GONE);
			view.layoutMy.setVisibility(View.VISIBLE);
			view.textMyMes.setTypeface(mTypeface);
			view.textMyMes.setText(arCharacterMes.get(position));

		} else {
			view.layoutMy.setVisibility(View.GONE);
			view.layoutYou.setVisibility(View.VISIBLE);

			String lastString = arCharacterMes.get(position);
			// Only one placeholder kind is replaced per message. If the text contains "fullName",
			// any "userName" in it is left as is. For example, with getUserSung "Kim" and
			// getUserName "Min", "Hi fullName" becomes "Hi KimMin", with no space added.
			if (lastString.contains("fullName")) {
				lastString = lastString.replace("fullName", Preferences.getUserSung(mContext)
						+ Preferences.getUserName(mContext));

			} else if (lastString.contains("userName")) {
				lastString = lastString.replace("userName", Preferences.getUserName(mContext));
			}

			view.textYouMes.setTypeface(mTypeface);
			view.textYouMes.setText(lastString);

			// Set only on this branch, since the player's layout has no icon to update.
			view.imgIcon.setBackgroundResource(Datas.IMG_MES_ICON[mCharacterIndex]);

		}

		return convertView;
	}

	public void onPlayNext(String cName, String mes) {
		try {
			arCharacterName.add(cName);
			arCharacterMes.add(mes);

			// Tells the ListView that getCount has grown, so the new row is drawn.
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
