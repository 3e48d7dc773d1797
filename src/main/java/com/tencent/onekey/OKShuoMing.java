/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.onekey;

public class OKShuoMing {

}
