// Stand-in for the Daum Adam ad SDK: the error of a failed ad.
package net.daum.adam.publisher.impl;

public class AdError {
}
