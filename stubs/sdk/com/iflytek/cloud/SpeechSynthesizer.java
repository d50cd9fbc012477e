/**
 * Stand-in for the iFlytek speech SDK (not the real library): speaks through Android's
 * TextToSpeech. Parameters speed / pitch / volume take "0".."100" (50 = normal); voice_name and
 * engine_type are kept but have no effect. Texts are queued one after another.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpeechSynthesizer {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private final Map<String, SynthesizerListener> listeners = new ConcurrentHashMap<String, SynthesizerListener>();
    private final List<String[]> pending = new ArrayList<String[]>(); // {utteranceId, text}
    private final TextToSpeech tts;
    private int initStatus = 1; // 1 = not yet reported, else a TextToSpeech status
    private int nextId;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        tts = new TextToSpeech(app, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(final int status) {
                // Posted, so it also works if the engine answers from inside the constructor.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        engineReady(status, initListener);
                    }
                });
            }
        });
        tts.setOnUtteranceProgressListener(new Progress());
    }

    /** Makes a synthesizer; initListener (may be null) hears 0 once the engine is ready. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        return new SpeechSynthesizer(context, initListener);
    }

    public synchronized boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        params.put(key, value);
        if (initStatus == TextToSpeech.SUCCESS) {
            applyRateAndPitch();
        }
        return true;
    }

    /** Queues text; listener (may be null) gets onSpeakBegin and onCompleted. Returns 0. */
    public synchronized int startSpeaking(String text, SynthesizerListener listener) {
        String id = "utt-" + (++nextId);
        if (listener != null) {
            listeners.put(id, listener);
        }
        if (initStatus == TextToSpeech.SUCCESS) {
            speak(id, text);
        } else if (initStatus == 1) {
            pending.add(new String[]{id, text});
        } else {
            completed(id, new SpeechError(initStatus));
        }
        // Always 0 here, even when the engine failed or speak was refused; the iFlytek method
        // returns its error code, 0 only on success.
        return 0;
    }

    /** Stops speech and drops queued texts; their listeners hear nothing more. */
    public synchronized void stopSpeaking() {
        pending.clear();
        listeners.clear();
        tts.stop();
    }

    public synchronized boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }

    private void engineReady(int status, InitListener initListener) {
        synchronized (this) {
            initStatus = status == TextToSpeech.SUCCESS ? TextToSpeech.SUCCESS : TextToSpeech.ERROR;
            if (initStatus == TextToSpeech.SUCCESS) {
                applyRateAndPitch();
            }
            for (String[] p : pending) {
                if (initStatus == TextToSpeech.SUCCESS) {
                    speak(p[0], p[1]);
                } else {
                    completed(p[0], new SpeechError(initStatus));
                }
            }
            pending.clear();
        }
        if (initListener != null) {
            // A failed engine reports TextToSpeech.ERROR rather than an iFlytek error code, so
            // callers checking for 0 still see the failure.
            initListener.onInit(status == TextToSpeech.SUCCESS ? 0 : TextToSpeech.ERROR);
        }
    }

    private void applyRateAndPitch() {
        tts.setSpeechRate(level("speed") / 50f);
        tts.setPitch(level("pitch") / 50f);
    }

    @SuppressWarnings("deprecation")
    private void speak(String id, String text) {
        float volume = level("volume") / 100f;
        int result;
        if (Build.VERSION.SDK_INT >= 21) {
            Bundle b = new Bundle();
            b.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
            result = tts.speak(text == null ? "" : text, TextToSpeech.QUEUE_ADD, b, id);
        } else {
            HashMap<String, String> m = new HashMap<String, String>();
            m.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, String.valueOf(volume));
            m.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, id);
            result = tts.speak(text == null ? "" : text, TextToSpeech.QUEUE_ADD, m);
        }
        if (result != TextToSpeech.SUCCESS) {
            completed(id, new SpeechError(result));
        }
    }

    /** Parameter key as 0..100, 50 when unset or not a number. */
    private int level(String key) {
        try {
            int v = Integer.parseInt(params.get(key).trim());
            return Math.max(0, Math.min(100, v));
        } catch (RuntimeException e) {
            return 50;
        }
    }

    /** Removes the listener of utterance id and calls its onCompleted(error) on the main thread. */
    private void completed(String id, final SpeechError error) {
        final SynthesizerListener l = listeners.remove(id);
        if (l != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onCompleted(error);
                }
            });
        }
    }

    private final class Progress extends UtteranceProgressListener {
        @Override
        public void onStart(String id) {
            final SynthesizerListener l = listeners.get(id);
            if (l != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onSpeakBegin();
                    }
                });
            }
        }

        @Override
        public void onDone(String id) {
            completed(id, null);
        }

        @Override
        public void onError(String id) {
            completed(id, new SpeechError(TextToSpeech.ERROR));
        }

        @Override
        public void onError(String id, int errorCode) {
            completed(id, new SpeechError(errorCode));
        }

        @Override
        public void onStop(String id, boolean interrupted) {
            listeners.remove(id);
        }
    }
}
