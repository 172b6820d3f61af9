/*
 * Stand-in for the phone's microphone (android.media.AudioRecord's natives): a microphone that is
 * there and records silence. Its minimum buffer is 20 ms of audio in whole frames, as a device's is
 * (Robolectric's own answer is not a whole number of frames for stereo, which the framework then
 * refuses). A phone without a microphone (present = false) refuses to start recording. Used by the
 * tests that need a microphone (@Config(shadows = ShadowMicrophone.class)).
 */
package stubs.host;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AudioRecord.class)
public class ShadowMicrophone {

    /** Whether the phone has a microphone. */
    public static volatile boolean present = true;

    @Implementation
    protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
        int bytes = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : audioFormat == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
        return Math.max(1, sampleRateInHz / 50) * channelCount * bytes;
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        return present ? AudioRecord.SUCCESS : AudioRecord.ERROR;
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        java.util.Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
        return sizeInBytes;
    }

    @Implementation
    protected int native_read_in_short_array(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        java.util.Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 0);
        return sizeInShorts;
    }
}
