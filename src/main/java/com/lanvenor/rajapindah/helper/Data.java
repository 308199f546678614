/*
 * Declares an empty class with no fields or methods.
 */
package com.lanvenor.rajapindah.helper;

public class Data {
}
