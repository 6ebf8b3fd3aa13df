/*
 * Empty class that declares no fields or methods.
 */
package com.fentera.veggies2_TV_MI;

public class ItemData {
}
