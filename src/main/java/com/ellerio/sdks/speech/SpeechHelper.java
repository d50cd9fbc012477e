/*
 * Plays text as speech through a single SpeechSynthesizer that this helper owns, and receives its
 * callbacks itself. getInstance hands out one shared helper. The first speak creates and
 * configures the synthesizer, and every speak passes this object as the listener. stop, cancel and
 * release act only once a synthesizer exists. The idle flag is cleared when speaking begins and
 * set again on completion or by markIdle. After release, the next speak builds and configures a
 * fresh synthesizer.
 */
package com.ellerio.sdks.speech;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechHelper implements SynthesizerListener {
    private SpeechSynthesizer synthesizer;
    private Context context;
    /**
     * The shared helper, created by getInstance only while this is null; the Context from that
     * first call is kept for all later use, even when later callers pass a different one.
     */
    public static SpeechHelper instance;

    /**
     * Starts true before anything has been spoken; onSpeakBegin clears it and onCompleted or
     * markIdle sets it again.
     */
    boolean idle = true;

    public static SpeechHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SpeechHelper(context);
        }
        return instance;
    }

    private void initParams() {
        /* voice_name：发音人
        speed：语速
        volume：音量
        pitch：音高
        engine_type：引擎类型*/
        synthesizer.setParameter("voice_name", "xiaoyan");
        synthesizer.setParameter("speed", "80");
        // Volume and pitch come from the context's string resources rather than from literals
        // here; the empty-string prefix makes the argument a String.
        synthesizer.setParameter("volume", "" + context.getString(2131165296));
        synthesizer.setParameter("pitch", "" + context.getString(2131165294));
        synthesizer.setParameter("engine_type", "cloud");
    }

    public SpeechHelper(Context context) {
        super();
        this.context = context;
    }

    public void stop() {
        if (null != synthesizer) {
            synthesizer.stopSpeaking();
        }
    }

    public void speak(String text) {
        // the synthesizer is created lazily on first use
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
            // Parameters are applied right after creation and before the first startSpeaking, so
            // every utterance uses them.
            initParams();
        }
        synthesizer.startSpeaking(text, this);
    }

    public void release() {
        if (null != synthesizer) {
            synthesizer.destroy();
            // Nulling the field makes the next speak create and configure a new synthesizer
            // instead of using a destroyed one.
            synthesizer = null;
        }
    }

    public void markIdle() {
        idle = true;
    }

    public void cancel() {
        if (null != synthesizer) {
            synthesizer.stopSpeaking();
        }
    }


    @Override
    public void onSpeakBegin() {
        idle = false;
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakResumed() {
    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {
    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {
    }

    @Override
    public void onCompleted(SpeechError speechError) {
        // Runs whatever error the callback carries, so a failed utterance is also counted as idle.
        idle = true;
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
    }


}
