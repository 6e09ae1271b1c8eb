/*
 * Records in a single int which of up to 32 list positions are marked, where bit i set means
 * position i is marked. The article and video subclasses add nothing to State except a factory.
 * State's constructor is private, so only classes nested here can extend it. setState and
 * clearState both go through changeState, which checks the index before shifting, and reset sets
 * every bit back to zero.
 */
package me.dranebex.lib.common.mask;

import android.support.annotation.IntRange;

/**
 *
 * 按位与、或
 * 用int的每一位标识列表中对应位置的数据是否已刷新，共32位
 * 需要对数据进行重置时：{@link VideoRefreshState#reset()}
 */
public final class ListRefreshStateInt {

    public static class ArticleRefreshState extends ListRefreshStateInt.State {
        public ArticleRefreshState() {
            super();
        }

        public static State newState() {
            return new ArticleRefreshState();
        }
    }

    public static class VideoRefreshState extends ListRefreshStateInt.State {
        public VideoRefreshState() {
            super();
        }

        public static State newState() {
            return new VideoRefreshState();
        }
    }

    public static abstract class State {

        //未知状态
        private static final int STATE_UNKNOWN = 0;

        //基础状态
        private static final int STATE_BASE = 1;

        /**
         * Starts at zero, meaning no position is marked.
         */
        private int state = STATE_UNKNOWN;

        private State() {
            reset();
        }

        public void setState(@IntRange(from = 0, to = 31) int index) {
            changeState(index, true);
        }

        public void clearState(@IntRange(from = 0, to = 31) int index) {
            changeState(index, false);
        }

        //比如二进制位是 000111，我要把第1位清空
        private void changeState(@IntRange(from = 0, to = 31) int index, boolean isSet) {
            // Needed because Java masks an int shift count to its low five bits. Without this
            // check, index 32 would silently change bit 0.
            if (index < 0 || index > 31) {
                throw new IllegalArgumentException("index must range 0~31 , current index is " + index);
            }
            if (isSet) {
                // Example: state 0b0101 with index 1 makes the mask 0b0010, giving 0b0111.
                state = state | (STATE_BASE << index);
            } else {
                // Example: state 0b0111 (000111) with index 1 makes the inverted mask ...11101,
                // giving 0b0101.
                state = state & (~(STATE_BASE << index));
            }
        }

        //比如二进制位是0011，我要判断第1 位是否是 1
        public boolean isStateSet(@IntRange(from = 0, to = 31) int index) {
            // Example: state 0b0011 with index 1 makes the mask 0b0010; the result is nonzero, so
            // it returns true.
            return (state & (STATE_BASE << index)) != 0;
        }

        /**
         * 重置
         */
        public void reset() {
            this.state = STATE_UNKNOWN;
        }

        public int curState() {
            return state;
        }

        /**
         * Fixed at the bit width of int and used by toString to pad the binary text.
         */
        public int size() {
            return 32;
        }

        @Override
        public String toString() {
            int bitCount = Integer.bitCount(state);
            // toBinaryString drops leading zeros, so state 5 gives "101", and the loop below adds
            // 29 zeros to reach 32 characters. When bit 31 is set the string is already 32 long
            // and nothing is added.
            String binaryString = Integer.toBinaryString(state);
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
