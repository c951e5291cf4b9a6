package com.synono.pack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式工具类
 */
public final class RegexUtils {

    public RegexUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static boolean isMatchPatternA(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternB(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternC(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternD(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternE(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternF(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternG(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternH(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternI(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternJ(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    public static boolean isMatchPatternK(final CharSequence input) {
        return matchesRegex(StringDecoder.decode(new byte[]{},
                new byte[]{}), input);
    }

    /**
     * 获取正则匹配的部分
     *
     * @param input 要匹配的字符串
     * @param regex 正则表达式
     * @return <ul>
     * <li>返回总匹配字串</li>
     * <li>input为null，返回null</li>
     * </ul>
     */
    public static List<String> findAllMatches(final String regex, final CharSequence input) {
        if (input == null) {
            return null;
        }
        List<String> matches = new ArrayList<String>();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            String match = matcher.group();
            matches.add(match);
        }
        return matches;
    }

    /**
     * 判断是否匹配正则
     *
     * @param regex 正则表达式
     * @param input 要匹配的字符串
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean matchesRegex(final String regex, final CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /**
     * 正则匹配规则，将符合规范的字符串，替换
     *
     * @param input       要替换的字符串
     * @param regex       正则表达式
     * @param replacement 替换字符串
     * @return <ul>
     * <li>返回替换的字符串</li>
     * <li>input为null，返回null</li>
     * </ul>
     */
    public static String replaceFirstMatch(final String input, final String regex, final String replacement) {
        if (input == null) {
            return null;
        }
        return Pattern.compile(regex).matcher(input).replaceFirst(replacement);
    }

    /**
     * 根据正则表达式的模式拆分此字符串
     *
     * @param input 要处理的字符串
     * @param regex 正则表达式
     * @return 匹配后的部分
     */
    public static String[] split(final String input, final String regex) {
        if (input == null) {
            return null;
        }

        return input.split(regex);
    }

    /**
     * 正则处理的结果
     *
     * @param input       要替换的字符串
     * @param regex       正则表达式
     * @param replacement 替换字符串
     * @return <ul>
     * <li>返回替换的字符串</li>
     * <li>input为null，返回null</li>
     * </ul>
     */
    public static String replaceAllMatches(final String input, final String regex, final String replacement) {
        if (input == null) {
            return null;
        }
        return Pattern.compile(regex).matcher(input).replaceAll(replacement);
    }
}
