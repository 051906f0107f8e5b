/*
 * Declares an empty public class with no fields or methods.
 */
package com.ls.rxgame.kuaishou;

public class TestCommonData {
}
