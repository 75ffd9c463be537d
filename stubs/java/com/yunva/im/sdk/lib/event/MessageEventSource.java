// Stand-in for the voice chat SDK: a small working replacement (real file work; no microphone, speaker or speech recognition).
package com.yunva.im.sdk.lib.event;

import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

// Keeps listeners by event code and delivers each event to them on the main looper.
public class MessageEventSource {
	private static final MessageEventSource singleton = new MessageEventSource();
	private final SparseArray<List<MessageEventListener>> listeners = new SparseArray<List<MessageEventListener>>();

	public static MessageEventSource getSingleton() {
		return singleton;
	}

	public synchronized void addLinstener(int code, MessageEventListener listener) {
		List<MessageEventListener> list = listeners.get(code);
		if (list == null) {
			list = new ArrayList<MessageEventListener>();
			listeners.put(code, list);
		}
		list.add(listener);
	}

	public synchronized void removeLinstener(MessageEventListener listener) {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.valueAt(i).remove(listener);
		}
	}

	public void post(final int code, int resultCode, Object body) {
		final MessageEvent event = new MessageEvent(code, new RespInfo(resultCode, body));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				List<MessageEventListener> list;
				synchronized (MessageEventSource.this) {
					list = new ArrayList<MessageEventListener>(listeners.get(code, new ArrayList<MessageEventListener>()));
				}
				for (MessageEventListener listener : list) {
					listener.handleMessageEvent(event);
				}
			}
		});
	}
}
