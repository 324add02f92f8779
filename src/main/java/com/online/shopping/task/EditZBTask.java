/*
 * Declares a class with no members or base type beyond Object, so it holds no state.
 */
package com.online.shopping.task;

public class EditZBTask {
}
