/*
 * Does the same as the int version, but over 64 positions held in one long. The article and video
 * subclasses only add factories, and State's private constructor limits subclasses to those nested
 * here. Every change goes through changeState, whose range check is tied to size(), and reset
 * clears all bits.
 */
package me.dranebex.lib.common.mask;

import android.support.annotation.IntRange;

public final class ListRefreshStateLong {

    public static class ArticleRefreshState extends State {
        public ArticleRefreshState() {
            super();
        }

        public static State newState() {
            return new ArticleRefreshState();
        }
    }

    public static class VideoRefreshState extends State {
        public VideoRefreshState() {
            super();
        }

        public static State newState() {
            return new VideoRefreshState();
        }
    }

    public static abstract class State {

        //未知状态
        private static final long STATE_UNKNOWN = 0x0L;

        //基础状态
        private static final long STATE_BASE = 0x1L;

        /**
         * Zero means no position is marked.
         */
        private long state = STATE_UNKNOWN;

        private State() {
            reset();
        }

        public void setState(@IntRange(from = 0, to = 63) int index) {
            changeState(index, true);
        }

        public void clearState(@IntRange(from = 0, to = 63) int index) {
            changeState(index, false);
        }

        //比如二进制位是 000111，我要把第1位清空
        private void changeState(@IntRange(from = 0, to = 63) int index, boolean isSet) {
            // size() - 1 is 63, so the allowed range follows the width of long. A long shift count
            // is masked to six bits, so index 64 would otherwise affect bit 0.
            if (index < 0 || index > size() - 1) {
                throw new IllegalArgumentException("index must range 0~" + (size() - 1) + " , current index is " + index);
            }
            if (isSet) {
                // STATE_BASE is a long, so shifting it by up to 63 reaches the top bit. An int 1
                // would wrap after 31. Example: index 40 sets bit 40, which is 2^40.
                state = state | (STATE_BASE << index);
            } else {
                state = state & (~(STATE_BASE << index));
            }
        }

        //比如二进制位是0011，我要判断第1 位是否是 1
        public boolean isStateSet(@IntRange(from = 0, to = 63) int index) {
            // Example: state 0b0011 with index 1 gives a nonzero AND, so it returns true.
            return (state & (STATE_BASE << index)) != 0;
        }

        /**
         * 重置
         */
        public void reset() {
            this.state = STATE_UNKNOWN;
        }

        public long curState() {
            return state;
        }

        public int size() {
            return 64;
        }

        @Override
        public String toString() {
            int bitCount = Long.bitCount(state);
            // Leading zeros are dropped here and then restored by the loop, padding to 64
            // characters; a negative state, with bit 63 set, needs no padding.
            String binaryString = Long.toBinaryString(state);
            int len = size() - binaryString.length();
            while (len > 0) {
                binaryString = "0" + binaryString;
                len--;
            }
            return "【二进制位】"
                    + binaryString
                    + "【位数】"
                    + bitCount;
        }
    }
}
