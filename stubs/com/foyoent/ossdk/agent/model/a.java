// Stand-in for the channel SDK's (FoyoOSSDK) paid-order answer.
package com.foyoent.ossdk.agent.model;

public class a {
}
