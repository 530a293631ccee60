/*
 * An empty class: it declares no members and extends only Object.
 */
package com.velverio.wolfpack.activities;

public class BaseActivity {
}
