/*
 * Lists three subscription periods, yearly, monthly and weekly, visible only within this package.
 */
package com.velverio.wolfpack.vm;

enum SubscriptionOption {
  SubscriptionOptionYearly,
  SubscriptionOptionMonthly,
  SubscriptionOptionWeek
}
