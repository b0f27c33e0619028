// Stand-in for the ad library's middle ad data: carries nothing.
package com.ixvelio.adlibrary.data;

public class LiveCPMData {
}
