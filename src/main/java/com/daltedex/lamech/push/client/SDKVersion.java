/*
 * Turns version strings such as "2.3.5-beta2" into values that can be compared, and prints them
 * back as text. The format is main.sub, an optional increment, optional free feature text, and an
 * optional -SNAPSHOT, -alpha, -beta or -rc marker with an optional number. parse is the only way
 * to build an instance. It reads the fields from left to right and cuts each consumed piece off
 * the remaining string. compareTo drives equals, and hashCode hashes toString, so versions that
 * compare equal print the same text and hash alike. The Number views expose only main and sub.
 */
package com.daltedex.lamech.push.client;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * <p>
 * Android SDK 版本号控制
 * 主版本号.次要版本号[.增量版本号][-特征版本号]
 */

public class SDKVersion extends Number implements Comparable<SDKVersion> {
    /**
     * toString writes this before the stage name, and parse searches for it plus a stage name, as
     * in "-beta".
     */
    private static final char STAGE_PREFIX = '-';
    private static final char VERSION_SEPARATOR = '.';

    /**
     * 释出阶段
     */
    public enum STAGE {
        /**
         * 快照
         */
        SNAPSHOT,
        /**
         * 阿尔法 内部预览版
         */
        alpha,
        /**
         * 测试版
         */
        beta,
        /**
         * 候选版本
         */
        rc,
        /**
         * 稳定释出版
         */
        RELEASE
    }

    /**
     * These defaults cover parts the string leaves out: no increment keeps 0, no stage marker
     * keeps RELEASE with stageVersion 0, and feature starts empty.
     */
    private int main = 1;
    private int sub = 0;
    private int increment = 0;
    private STAGE stage = STAGE.RELEASE;
    private int stageVersion = 0;
    private String feature = "";

    /**
     * Private, so every instance comes from parse with its defaults set here.
     */
    private SDKVersion() {

    }

    /**
     * 版本号解析
     *
     * @param versionStr 版本号字符串
     */
    public static SDKVersion parse(String versionStr) {
        // 解析结果
        SDKVersion version = new SDKVersion();

        // 主版本号.次要版本号[.增量版本号][-特征版本号]
        if (TextUtils.isEmpty(versionStr)) {
            // Both null and "" end up here, since TextUtils.isEmpty covers both.
            throw new NumberFormatException(versionStr);
        }

        // 第一个.前主版本号必须存在
        int numberEndIndex = versionStr.indexOf(VERSION_SEPARATOR);
        // A missing dot (-1) or a leading dot (0) both fail here, so "1" and ".5" are rejected.
        if (numberEndIndex <= 0) {
            throw new NumberFormatException(versionStr);
        }

        // 且为数字开头
        if (versionStr.charAt(0) < '0') {
            // Only characters below '0' are caught here. Another non-digit, as in "a.1", reaches
            // Integer.parseInt below, which throws NumberFormatException instead.
            throw new NumberFormatException(versionStr);
        }

        // Takes the digits before the first dot: "2.3.5-beta2" gives 2 and leaves "3.5-beta2".
        version.main = Integer.parseInt(versionStr.substring(0, numberEndIndex));

        String otherNumbers = versionStr.substring(numberEndIndex + 1, versionStr.length());

        numberEndIndex = 0;
        // Counts the leading digits of the rest. For "3.5-beta2" it stops at index 1, so sub
        // becomes 3.
        while (otherNumbers.length() > numberEndIndex && Character.isDigit(otherNumbers.charAt(numberEndIndex))){
            numberEndIndex++;
        }

        // 次要版本号必须存在
        if (numberEndIndex == 0) {
            throw new NumberFormatException(versionStr);
        }

        // 主版本号.次要版本号
        version.sub = Integer.parseInt(otherNumbers.substring(0, numberEndIndex));

        // Everything after the sub digits, here ".5-beta2", is kept for the increment, stage and
        // feature steps.
        String tempString = otherNumbers.substring(numberEndIndex, otherNumbers.length());

        // 附加主要.次要提交号
        if (tempString.length() > 0 && tempString.charAt(0) == VERSION_SEPARATOR) {

            // Starts past the dot, so the count below is the number of digits plus one.
            numberEndIndex = 1;

            while (tempString.length() > numberEndIndex && Character.isDigit(tempString.charAt(numberEndIndex))){
                numberEndIndex++;
            }

            // .123456789
            if (numberEndIndex >= 2 && numberEndIndex <= 10) {
                // This runs only with 1 to 9 digits after the dot, which keeps the value within
                // int range; ".5" gives 5. With no digits, or with more than 9, increment stays 0
                // and the text stays in tempString.
                version.increment = Integer.parseInt(tempString.substring(1, numberEndIndex));

                // 删除已解析的部分
                tempString = tempString.substring(numberEndIndex, tempString.length());
            }
        }

        // Stages are tried in declaration order and the first case-sensitive match wins; RELEASE
        // has no marker. For "-beta2" the marker starts at 0, the digits start at 0+4+1=5 and end
        // at 6, so stageVersion is 2.
        for (STAGE stage : STAGE.values()) {
            if (!STAGE.RELEASE.equals(stage) && tempString.contains(STAGE_PREFIX + stage.name())) {
                version.stage = stage;

                int versionStartIndex = tempString.indexOf(STAGE_PREFIX + stage.name());
                numberEndIndex = versionStartIndex + stage.name().length() + 1;
                int versionEndIndex = numberEndIndex;
                while (tempString.length() > versionEndIndex && Character.isDigit(tempString.charAt(versionEndIndex))){
                    versionEndIndex++;
                }
                if (versionEndIndex > numberEndIndex) {
                    version.stageVersion = Integer.parseInt(tempString.substring(numberEndIndex, versionEndIndex));
                } else {
                    version.stageVersion = 0;
                }
                // Text before the marker becomes feature. When the marker comes first, the text
                // after its digits is used instead: "xyz-rc1" gives feature "xyz" and stageVersion
                // 1.
                if (versionStartIndex > 0) {
                    version.feature = tempString.substring(0, versionStartIndex);
                } else {
                    version.feature = tempString.substring(versionEndIndex, tempString.length());
                }
                break;
            }
        }

        // With no marker the whole remainder is the feature, so "1.2-custom" keeps "-custom".
        if (STAGE.RELEASE.equals(version.stage)){
            version.feature = tempString;
        }

        return version;
    }

    /**
     * Feature text is compared before the stage, so two versions with different features never
     * reach the stage check. Stage numbers count only when neither side is a release. For example,
     * 1.2-alpha1 against 1.2-beta gives ordinal 1 - 2 = -1.
     */
    @Override
    public int compareTo(@NonNull SDKVersion another) {
        // 主版本号较大则版本号较大
        if (main != another.main) {
            return main - another.main;
        }

        // 次要版本号较大则版本号较大
        if (sub != another.sub) {
            return sub - another.sub;
        }

        // 增量版本号较大则版本号较大
        if (increment != another.increment) {
            return increment - another.increment;
        }

        // 特征名不同则按照特征名字典序的先后
        if (!TextUtils.equals(feature, another.feature)) {
            return feature.compareTo(another.feature);
        }

        // snapshot < alpha < beta < rc < release
        // alpha1 < alpha2
        if (!stage.equals(another.stage)) {
            return stage.ordinal() - another.stage.ordinal();
        } else if (!STAGE.RELEASE.equals(stage)) {
            return stageVersion - another.stageVersion;
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality means compareTo returns 0, so "1.2" and "1.2.0" are equal.
        return obj instanceof SDKVersion && compareTo((SDKVersion) obj) == 0;
    }

    @Override
    public int hashCode() {
        // Versions that compare equal always print the same text, because toString drops exactly
        // the parts compareTo ignores (zero increment, release stageVersion). So this hash agrees
        // with equals.
        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(main);
        result.append(VERSION_SEPARATOR);
        result.append(sub);

        // A zero increment is left out, so "1.2.0" prints as "1.2". Likewise "-beta0" prints as
        // "-beta".
        if (increment != 0) {
            result.append(VERSION_SEPARATOR);
            result.append(increment);
        }

        result.append(feature);

        if (!STAGE.RELEASE.equals(stage)) {
            result.append(STAGE_PREFIX);
            result.append(stage.name());

            if (stageVersion != 0) {
                result.append(stageVersion);
            }
        }
        return result.toString();
    }

    @Override
    public int intValue() {
        // The integer views are just the main number, so 2.9 gives 2.
        return main;
    }

    @Override
    public long longValue() {
        return main;
    }

    @Override
    public float floatValue() {
        // Joins main and sub as decimal text, so 1.10 and 1.1 both give 1.1.
        return Float.parseFloat(main +"."+ sub);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(main +"."+ sub);
    }
}
