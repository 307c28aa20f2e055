/*
 * Draws random numbers from one shared java.util.Random. Upper bounds are exclusive and lower
 * bounds inclusive.
 */
package com.selmevio.booster.professor.util;

import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    public static float randomFloat(float bound) {
        return random.nextFloat() * bound;
    }

    public static float randomFloatInRange(float min, float max) {
        return min == max ? min : min + random.nextFloat() * (max - min);
    }

    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * randomIntInRange(3, 6) yields 3, 4 or 5. Equal bounds return min without a draw, and a max
     * below min makes nextInt throw.
     */
    public static int randomIntInRange(int min, int max) {
        return min == max ? min : min + random.nextInt(max - min);
    }
}
