/*
 * Singleton that fans out each pass-through push payload in two ways. First, every raw string goes
 * to the subscribers of a shared PublishSubject, whether or not it parses. Second, a payload that
 * parses into a PushTransmitMessage with a title or content becomes a notification. Tapping that
 * notification sends an ActionItemInfo, built from the message, as the "data" extra of a broadcast
 * to PushHelper.PushMessageClickReciver. Notification ids come from the clock, so each shown
 * message gets its own notification and its own PendingIntent.
 */
package com.zenvotia.module.gtpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fendetor.aixinchou.common.helper.PushHelper;
import com.fendetor.aixinchou.model.message.PushTransmitMessage;
import com.fendetor.aixinchou.model.message.PushTransmitMessageExt;
import com.google.gson.Gson;

import app.push2.ActionItemInfo;
import app.util3.AppContext;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Hands each pass-through push payload (JSON of a {@link PushTransmitMessage}) on: to the
 * subscribers of {@link #getObservable()} and to the notification bar, whose click is sent to
 * {@link PushHelper.PushMessageClickReciver} with the message's action in the extra "data".
 */
public class PushMessageDispatcher {

    private static final String TAG = "PushMessageDispatcher";
    private static final String CHANNEL_ID = "push_message";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PushMessageDispatcher instance;

    /**
     * A PublishSubject does not replay: only observers subscribed when a payload arrives receive
     * it.
     */
    private final PublishSubject<String> payloads = PublishSubject.create();
    private final Gson gson = new Gson();

    /**
     * Double-checked locking: the lock is taken only while instance is still null, so later calls
     * read the field without synchronising.
     */
    public static PushMessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushMessageDispatcher.class) {
                if (instance == null) {
                    instance = new PushMessageDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Payloads as they arrive, for the modules that listen to pushes.
     */
    public Observable<String> getObservable() {
        return payloads;
    }

    public void dispatch(String data) {
        // Emitted before parsing, so subscribers also see payloads that are not notification
        // messages.
        payloads.onNext(data);
        PushTransmitMessage message;
        try {
            // Gson throws on malformed JSON and returns null for empty input; the null case is
            // handled by the check below.
            message = gson.fromJson(data, PushTransmitMessage.class);
        } catch (Exception e) {
            Log.e(TAG, "透传参数不是消息: " + data);
            return;
        }
        // A payload with neither title nor content has nothing to show.
        if (message == null || TextUtils.isEmpty(message.getTitle()) && TextUtils.isEmpty(message.getContent())) {
            // && binds tighter than ||, so the message is skipped when it is null, or when its
            // title and content are both empty.
            return;
        }
        notify(AppContext.getContext(), message);
    }

    private void notify(Context context, PushTransmitMessage message) {
        PushTransmitMessageExt ext = message.getExt();
        // msgId is used as the item id when non-empty, otherwise id; login defaults to 0 when ext
        // is absent.
        ActionItemInfo info = ActionItemInfo.builder()
                .setItemId(!TextUtils.isEmpty(message.getMsgId()) ? message.getMsgId() : message.getId())
                .setTitle(message.getTitle())
                .setDescription(message.getContent())
                .setUrl(message.getUrl())
                .setAppAction(message.getAction())
                .setSubBusinessType(message.getSubBizType())
                .setLogin(ext != null ? ext.getLogin() : 0)
                .setCreateTime(System.currentTimeMillis())
                .build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Required from Android O. Creating a channel with an id that already exists does not
            // add another, so repeating this on each push is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Masking with 0x7fffffff keeps the low 31 bits, so the id is never negative; for example,
        // 0x80000005 becomes 5. Two pushes in the same millisecond get the same id, and the later
        // one replaces the earlier.
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        // The same id is also the PendingIntent request code, so each notification keeps its own
        // click extras instead of sharing one PendingIntent.
        Intent click = new Intent(context, PushHelper.PushMessageClickReciver.class);
        click.putExtra("data", info);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from API 23, hence the version check.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // An app with no icon set (0) falls back to a system chat icon, because a notification
        // needs a small icon.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat;
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click, flags))
                .build();
        manager.notify(id, notification);
    }
}
