/*
 * Re-exposes the shared Application subclass under this package, adding no behaviour.
 */
package com.obsario.fkdpd;

public class NApplication extends com.tencent.tmgp.wbbuyu.NApplication {
}
