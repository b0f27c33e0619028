// Stand-in for the ad library's front ad data: carries nothing.
package com.ixvelio.adlibrary.data;

public class CPMData {
}
