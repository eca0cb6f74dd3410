/*
 * Exercises the keyframed types vKFFloat, vKFInt and vKFBoolean and the plain vBool: linear and
 * step interpolation, values held before the first key and after the last, looping, adding, moving
 * and removing keys, and the changed flag, which reads true once and then clears. setValue keys at
 * common_2.currentTime, so tests that set that time put it back to 0.
 */
package obteFen;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import opengl.common_2;

public class keyframeTest
{
	@Test
	public void floatInterpolatesLinearAndStep()
	{
		vKFFloat f = new vKFFloat();
		f.change(0, 10);
		f.change(2, 20);
		// Linear: halfway between 0→10 and 2→20 gives 15, and outside the keys the nearest key's
		// value holds.
		assertEquals(15f, f.getValue(1), 1e-6);
		assertEquals(10f, f.getValue(-1), 1e-6);
		assertEquals(20f, f.getValue(5), 1e-6);
		// Absolute interpolation holds the earlier key up to the next key, so 1.9 still reads 10.
		f.setInterPolationType(vKeyframed.INTERPOLATION_ABSOLUTE);
		assertEquals(10f, f.getValue(1.9f), 1e-6);
		f.setloop(true);
		// With looping on, time 3, past the last key, reads 10 rather than 20.
		assertEquals(10f, f.getValue(3), 1e-6);
	}

	@Test
	public void floatKeysAddMoveRemoveAndChangedFlag()
	{
		vKFFloat f = new vKFFloat();
		assertFalse(f.getChanged());
		common_2.currentTime = 3;
		// Adds a key at the current time 3 and sets the changed flag, which the next getChanged
		// reads and clears.
		f.setValue(7);
		assertTrue(f.getChanged());
		assertFalse(f.getChanged());
		f.addKey(1, 4);
		// The new key at 1 sorts to index 1, so one key lies before it.
		assertEquals(3, f.getKeys().length);
		assertEquals(1f, f.get(1).time);
		// Moving the key at 1 to 5 places it after the key at 3, at index 2, and its value 4 holds
		// past 5.
		f.move(1, 5);
		assertEquals(5f, f.get(2).time);
		assertEquals(4f, f.getValue(6), 1e-6);
		f.removeAt(5);
		assertEquals(2, f.getKeys().length);
		assertTrue(f.getChanged());
		// After these two removals exactly one key remains.
		f.removeAt(3);
		f.removeAt(0);
		assertEquals(1, f.getKeys().length);
		common_2.currentTime = 0;
	}

	@Test
	public void keyframingOffKeepsOneValue()
	{
		vKFFloat f = new vKFFloat();
		f.setKeyframingEnabled(false);
		// With keyframing off, a change at time 4 adds no key, and the single key reads 9 at every
		// time.
		f.change(4, 9);
		assertEquals(1, f.getKeys().length);
		assertEquals(9f, f.getValue(0), 1e-6);
	}

	@Test
	public void intKeepsKeysSetThroughChange()
	{
		vKFInt i = new vKFInt();
		i.change(0, 10);
		i.change(2, 20);
		// A second change at time 2 replaces that key's value, so linear at 1 reads (10 + 30) / 2
		// = 20.
		i.change(2, 30);
		assertEquals(2, i.getKeys().length);
		assertEquals(20, i.getValue(1));
		i.setInterPolationType(vKeyframed.INTERPOLATION_ABSOLUTE);
		assertEquals(10, i.getValue(1.5f));
		common_2.currentTime = 0;
		// Replaces the value of the key at 0; once the key at 2 is removed, 5 holds everywhere.
		i.setValue(5);
		assertTrue(i.getChanged());
		assertFalse(i.getChanged());
		i.removeAt(2);
		assertEquals(1, i.getKeys().length);
		assertEquals(5, i.getValue(2));
	}

	@Test
	public void intBeforeTheFirstKeyAndRemoveAtAFreeTime()
	{
		vKFInt i = new vKFInt();
		i.change(0, 10);
		i.change(2, 20);
		// Once the first key moves to 1, time 0.5 lies before every key and reads that key's 10.
		i.move(0, 1);
		assertEquals(10, i.getValue(0.5f));
		// No key sits at 1.5, so both keys stay.
		i.removeAt(1.5f);
		assertEquals(2, i.getKeys().length);
		assertEquals(20, i.getValue(3));
	}

	@Test
	public void booleanSteps()
	{
		vKFBoolean b = new vKFBoolean();
		// A key at 1 turns the value on and a key at 3 with 0 turns it off again; before the first
		// key it reads false.
		b.addKey(1);
		b.addKey(3, 0);
		assertFalse(b.getValue(0.5f));
		assertTrue(b.getValue(2.9f));
		assertFalse(b.getValue(3));
		assertTrue(b.getChanged());
		assertFalse(b.getChanged());
		// Without the key at 3, the value set at 1 stays true; after moving that key to 4, time
		// 3.9 reads false.
		b.removeAt(3);
		assertTrue(b.getValue(10));
		b.move(1, 4);
		assertFalse(b.getValue(3.9f));
	}

	@Test
	public void boolReportsEachChangeOnce()
	{
		vBool b = new vBool();
		// Flips false to true; hasChanged reports the flip once.
		b.changevalue();
		assertTrue(b.getValue());
		assertTrue(b.hasChanged());
		assertFalse(b.hasChanged());
	}
}
