/*
 * An empty public class with no fields or methods.
 */
package com.velverio.wolfpack;

public class DataBindingInfo
{
}
