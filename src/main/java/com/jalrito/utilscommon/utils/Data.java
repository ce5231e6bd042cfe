/*
 * Builds fresh ascending integer lists over fixed inclusive ranges, a string array of text sizes,
 * and resolution labels scaled from a given frame size. getDataProtected reads a value from such a
 * list by position, clamping out-of-range positions to the first or last entry.
 */
package com.jalrito.utilscommon.utils;

import java.util.ArrayList;
import java.util.List;

public class Data {
    /**
     * @return List<Integer> 1~100
     */
    public static List<Integer> dataPenSize() {
        List<Integer> dataSize = new ArrayList<>();
        // The upper bound is exclusive, so 1 through 100 gives 100 entries; the other list
        // builders follow the same pattern.
        for (int i = 1; i < 101; i++) {
            dataSize.add(i);
        }
        return dataSize;
    }

    /**
     * Logo
     * @return List<Integer> 5~25
     */
    public static List<Integer> dataLogoSize() {
        List<Integer> dataSize = new ArrayList<>();
        for (int i = 5; i < 26; i++) {
            dataSize.add(i);
        }
        return dataSize;
    }

    /**
     * camera size
     * @return List<Integer>  10~40
     */
    public static List<Integer> dataCameraSize() {
        List<Integer> dataSize = new ArrayList<>();
        for (int i = 10; i < 41; i++) {
            dataSize.add(i);
        }
        return dataSize;
    }

    /**
     * size
     * @return List<Integer>  10~40
     */
    public static List<Integer> dataSize() {
        List<Integer> dataSize = new ArrayList<>();
        for (int i = 10; i < 41; i++) {
            dataSize.add(i);
        }
        return dataSize;
    }

    /**
     * Returns the value at the given index, with the index clamped to the list bounds.
     */
    public static int getDataProtected(List<Integer> dataSize, int nowSelection) {
        // Expects a non-empty list. For the 31-entry list 10..40, position -3 yields 10, position
        // 50 yields 40 and position 5 yields 15.
        return ((nowSelection<0 )?dataSize.get(0):(nowSelection>=dataSize.size())?dataSize.get(dataSize.size()-1):dataSize.get(nowSelection));
    }

    public static CharSequence[] getTextSize(){
        // Holds 55 labels running from "5" to "59".
        CharSequence[] textSize = new CharSequence[55];
        Integer dataSize = 5;
        for (int i = 0; i < 55; i++) {
            textSize[i] = dataSize.toString();
            dataSize++;
        }
        return textSize;
    }


    /**
     * Standard video resolutions whose height does not exceed the shorter side
     *
     * @param width real width
     * @param height real height
     * @return List<String>
     */
    public static List<String> getDataResolution(int width, int height) {
        List<String> nowResolution = new ArrayList<>();
        List<Integer> heights = new ArrayList<>();
        heights.add(2160);
        heights.add(1080);
        heights.add(720);
        heights.add(480);
        heights.add(360);
        heights.add(240);
        heights.add(144);
        // Heights are visited from largest to smallest, so labels come out in descending order,
        // and only heights no greater than the shorter side are kept; a shorter side of zero or
        // less yields an empty list.
        for (int theHeight : heights) {
            if (width >= height) {
                if (theHeight <= height) {
                    // Scales the longer side by the same ratio with truncating integer division:
                    // 1920x1080 skips 2160, gives "1920x1080" for 1080 and "1280x720" for 720.
                    int theWidth=width*theHeight/height;
                    nowResolution.add(theWidth + "x" + theHeight);
                }
            } else {
                if (theHeight <= width) {
                    // Portrait input is still labelled longer side first, so 1080x1920 also gives
                    // "1280x720".
                    int theWidth=height*theHeight/width;
                    nowResolution.add(theWidth + "x" + theHeight);
                }
            }
        }

        return nowResolution;
    }

    /**
     * transparency
     * @return List<Integer>  10~100
     */
    public static List<Integer> dataTransparency() {
        List<Integer> dataSize = new ArrayList<>();
        // Gives 91 entries, 10 through 100.
        for (int i = 10; i < 101; i++) {
            dataSize.add(i);
        }
        return dataSize;
    }

}
