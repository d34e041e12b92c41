/*
 * Android service that schedules one diamond notification on the main thread's handler.
 * saveDiamond stores the time of the last gain. Each start cancels any pending post and
 * reschedules it for that time plus INTERVAL, and destroy cancels it. When the post runs, it sets
 * the pending extra diamonds and shows a notification that opens AndroidLauncher with push extras
 * when tapped.
 */
package sdk.gplus.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ixtevik.bros.adventure.jump.AndroidLauncher;
import com.lg0311.game.MyGdxGame;

/**
 * 后台推送：游戏在后台时运行，距上次获得钻石满 INTERVAL 后发出钻石通知，点击通知回到游戏并领取钻石。
 */
public class PushService extends Service {
	/** 两次钻石之间的间隔 */
	public static final long INTERVAL = 4 * 60 * 60 * 1000L;
	/** 每次通知送的钻石 */
	public static final int DIAMONDS = 5;
	private static final int NOTIFICATION_ID = 1;
	private static final String PREFS = "push", LAST_DIAMOND = "lastDiamond", CHANNEL = "diamond";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable notifyDiamond = new Runnable() {
		@Override
		public void run() {
			showDiamondNotification();
		}
	};

	/** 记录玩家最后一次获得钻石的时间 */
	public static void saveDiamond(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putLong(LAST_DIAMOND, System.currentTimeMillis()).apply();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(notifyDiamond);
		// With no saved time, now is used, so the first wait is a full INTERVAL.
		long last = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(LAST_DIAMOND, System.currentTimeMillis());
		// For example, a last gain one hour ago gives a three-hour delay; a gain more than four
		// hours ago clamps to 0 and posts at once.
		long delay = Math.max(0, last + INTERVAL - System.currentTimeMillis());
		handler.postDelayed(notifyDiamond, delay);
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(notifyDiamond);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void showDiamondNotification() {
		MyGdxGame.setExtraDiamonds(DIAMONDS);
		Intent intent = new Intent(this, AndroidLauncher.class);
		intent.putExtra("extraTag", "push");
		intent.putExtra("extraDiamonds", DIAMONDS);
		intent.putExtra("extraFlag", 1);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent for the same
		// launcher.
		PendingIntent tap = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// Notification channels exist from API 26; creating an existing channel again is allowed.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Diamonds", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL);
		} else {
			builder = new Notification.Builder(this);
		}
		builder.setSmallIcon(android.R.drawable.star_on)
				.setContentTitle("+" + DIAMONDS)
				.setContentIntent(tap)
				.setAutoCancel(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
