/* Stand-in for the pen SDK's pen status (com.pen.sdk.PenStatus; the Bluetooth smart-pen SDK is not served): the app only names it as the parameter of BasePenStateActivity.onPenStatus, and no report of the simulated pen carries one. */
package com.pen.sdk;

public class PenStatus {
}
