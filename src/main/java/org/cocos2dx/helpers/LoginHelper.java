/*
 * Declares an empty class with no fields or methods.
 */
package org.cocos2dx.helpers;

public class LoginHelper {
}
