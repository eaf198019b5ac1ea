/*
 * Supplies random display values, such as durations, percentages, speeds and temperatures, each
 * picked from a fixed array or range with a new Random. It also samples distinct indexes or list
 * elements. Sampling goes from generateRandomDataNoRepeat to generateRandomNoRepeat. That method
 * either draws the wanted indexes directly or draws the indexes to leave out and subtracts them
 * from the full index set, depending on whether fewer than half are wanted.
 */
package com.quateno.utils.clean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 获随机数工具类
 */
public class RandomUtil {

    /**
     * Divisor used to compare the requested sample size with half the range.
     */
    public static final int TWO = 2;

    /**
     * 获取续航散随机时间
     */
    public static String getBattery() {
        String[] array = new String[]{"30分钟", "40分钟", "50分钟", "60分钟"};
        Random random = new Random();
        int num = random.nextInt(array.length);
        return array[num];
    }

    /***
     *获取降温随机数
     */
    public static int getTemperatureDown() {
        int[] downTemArr = {3, 5, 8};
        Random random = new Random();
        // The bound 3 is written out instead of the array length, so it must change along with
        // downTemArr.
        int num = random.nextInt(3);
        return downTemArr[num];
    }


    /***
     *获取超时随机数
     */
    public static String getTemperatureOverTime() {

        String[] overTimeArr = new String[]{"40S", "60S"};
        Random random = new Random();
        int num = random.nextInt(overTimeArr.length);
        return overTimeArr[num];
    }


    /**
     * 耗电App杀死个数
     */
    public static int getPowerAppNum(int size) {
        // A size of 4 gives a count from 1 to 4. A size of 0 or below makes nextInt throw
        // IllegalArgumentException.
        if (size <= 10) {
            return new Random().nextInt(size)+1;
        } else {
            // Above 10, the count ignores size and falls between 5 and 10 inclusive.
            return new Random().nextInt(6) + 5;
        }
    }


    /**
     * 从给定的List中生成不重复的随机指定n个元素。
     *
     * @param list      待取样的List
     * @param generateNum 取样个数
     * @return 抽样结果集
     */
    public static <T> List<T> generateRandomDataNoRepeat(List<T> list, Integer generateNum) {
        List<T> result = new ArrayList<>();
        // Null or empty input returns an empty list before any sampling. The result order follows
        // the set's iteration order, not the order in which indexes were drawn.
        if (list == null || list.size() <= 0) return result;
        // Asking for at least as many elements as the list holds returns every element, because
        // the reverse path then draws nothing to remove.
        Set<Integer> randomIndexes = generateRandomNoRepeat(list.size(), generateNum);
        for (Integer index : randomIndexes) {
            result.add(list.get(index));
        }
        return result;
    }


    /**
     * 生成不重复的n个指定范围内的自然数
     *
     * @param totalCount 总范围
     * @param generateNum  要求生成范围的个数
     * @return 返回n个范围内的Integer的集合
     */
    public static Set<Integer> generateRandomNoRepeat(Integer totalCount, Integer generateNum) {
        // With totalCount 10, a generateNum of 4 is below 10 / 2 = 5 and is drawn directly. A
        // generateNum of 7 takes the reverse path and draws 3 indexes to exclude, so the retry
        // loop never has to fill more than half the range.
        if (isLessThanHalfTotalCount(totalCount, generateNum)) {
            return getRandomNoRepeat(totalCount, generateNum);
        } else {
            return getReverseRandomNoRepeat(totalCount, generateNum);
        }
    }


    /**
     * 判断是否小于总数一半
     *
     * @param totalCount 总数
     * @param generateNum  生成个数
     */
    private static Boolean isLessThanHalfTotalCount(Integer totalCount, Integer generateNum) {
        // Integer division rounds down, so for totalCount 5 the threshold is 2, and a request for
        // 2 already takes the reverse path.
        return generateNum < totalCount / TWO ? Boolean.TRUE : Boolean.FALSE;
    }


    /**
     * 根据范围按需生成不重复的n个指定范围内的自然数(小于总数一半的场景执行)
     *
     * @param totalCount 总范围
     * @param generateNum  要求生成范围的个数
     * @return 返回n个范围内的Integer的集合
     */
    private static Set<Integer> getRandomNoRepeat(
            Integer totalCount,
            Integer generateNum
    ) {
        Set<Integer> result = new HashSet<>();
        // Duplicates are absorbed by the set, so the loop repeats until enough distinct values
        // exist. A generateNum of 0 skips the loop and gives an empty set.
        while (result.size() < generateNum) {
            result.add(new Random().nextInt(totalCount));
        }
        return result;
    }


    /**
     * 根据范围按需生成不重复的n个指定范围内的自然数(不小于总数一半的场景执行)
     *
     * @param totalCount 总范围
     * @param generateNum  要求生成范围的个数
     * @return 返回n个范围内的Integer的集合
     */
    private static Set<Integer> getReverseRandomNoRepeat(
            Integer totalCount,
            Integer generateNum
    ) {
        Set<Integer> result = new HashSet<>();
        // Draws the indexes to drop. When generateNum is at least totalCount, the bound is zero or
        // negative and nothing is drawn.
        while (result.size() < totalCount - generateNum) {
            result.add(new Random().nextInt(totalCount));
        }
        Set<Integer> all = getSetALL(totalCount);
        // Removing the dropped indexes leaves exactly generateNum distinct values whenever
        // generateNum lies within the range.
        all.removeAll(result);
        return all;
    }


    /**
     * 根据输入的指定范围创建一个set集合(从0到输入的指定范围的自然数)
     */
    private static Set<Integer> getSetALL(Integer totalCount) {
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < totalCount; i++) {
            set.add(i);
        }
        return set;
    }

    /**
     * 获取加速红包的随机数
     */
    public static String getRedPacketSpeedUp() {
        String[] percentage = new String[]{"20%", "25%", "30%", "40%"};
        Random random = new Random();
        int num = random.nextInt(percentage.length);
        return percentage[num];
    }

    /**
     * 获取加速网络的随机数
     */
    public static int getNetSpeedUp() {
        int[] speedUpArray = new int[]{30, 40, 50};
        Random random = new Random();
        int num = random.nextInt(speedUpArray.length);
        return speedUpArray[num];
    }

    /**
     * 获取网络加速的速度
     */
    public static float getNetSpeedMbps() {
        float[] netSpeedUp = new float[]{0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f};
        Random random = new Random();
        int num = random.nextInt(netSpeedUp.length);
        return netSpeedUp[num];
    }

    /**
     * 获取手机cpu的温度
     */
    public static int getRandomCpuTemp() {
        // nextInt(24) yields 0 to 23, so the result is 25 to 48 inclusive.
        return 25 + new Random().nextInt(24);
    }

}
