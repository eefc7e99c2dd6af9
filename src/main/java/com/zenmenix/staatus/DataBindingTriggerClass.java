/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenmenix.staatus;

public class DataBindingTriggerClass {
}
