// Stand-in for the Cauly ad SDK: the banner settings, carried as a value only.
package com.fsn.cauly;

public class CaulyAdInfo {
}
