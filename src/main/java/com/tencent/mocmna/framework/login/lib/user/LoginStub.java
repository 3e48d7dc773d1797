/*
 * Package-private class with no fields or methods of its own.
 */
package com.tencent.mocmna.framework.login.lib.user;

class LoginStub {
}
