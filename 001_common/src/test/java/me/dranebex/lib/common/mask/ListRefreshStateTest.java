/*
 * Checks the int and long bit masks behind ListRefreshStateInt and ListRefreshStateLong: setting,
 * clearing and reading bit positions, the toString format and the allowed index range.
 */
package me.dranebex.lib.common.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ListRefreshStateTest {

    @Test
    public void intMaskSetsAndClearsPositions() {
        ListRefreshStateInt.State state = ListRefreshStateInt.ArticleRefreshState.newState();

        state.setState(0);
        state.setState(31);
        assertTrue(state.isStateSet(0) && state.isStateSet(31));
        // Bits 0 and 31 give 0x80000001, which is a negative int because bit 31 is the sign bit.
        assertEquals(0x80000001, state.curState());
        // toString gives 【二进制位】, then all 32 bits from high to low, then 【位数】 and the count of set
        // bits.
        assertEquals("【二进制位】1" + repeat('0', 30) + "1【位数】2", state.toString());

        state.clearState(31);
        assertFalse(state.isStateSet(31));
        state.reset();
        assertEquals("【二进制位】" + repeat('0', 32) + "【位数】0", state.toString());
    }

    @Test
    public void longMaskWorksAboveBit31() {
        ListRefreshStateLong.State state = ListRefreshStateLong.VideoRefreshState.newState();

        state.setState(40);
        state.setState(63);
        assertTrue(state.isStateSet(40) && state.isStateSet(63));
        assertFalse(state.isStateSet(8));
        assertEquals(0x8000010000000000L, state.curState());

        state.clearState(63);
        assertEquals(1L << 40, state.curState());
        // The long form prints 64 binary digits, and with one bit set the count is the single
        // digit 1.
        assertEquals(64 + "【二进制位】【位数】1".length(), state.toString().length());
    }

    @Test
    public void indexOutsideTheMaskIsRefused() {
        // Valid indexes are 0 to 31 for the int mask and 0 to 63 for the long mask; any other
        // index throws.
        assertThrows(IllegalArgumentException.class, () -> ListRefreshStateInt.VideoRefreshState.newState().setState(32));
        assertThrows(IllegalArgumentException.class, () -> ListRefreshStateInt.VideoRefreshState.newState().clearState(-1));
        assertThrows(IllegalArgumentException.class, () -> ListRefreshStateLong.ArticleRefreshState.newState().setState(64));
    }

    private static String repeat(char c, int count) {
        return new String(new char[count]).replace('\0', c);
    }
}
