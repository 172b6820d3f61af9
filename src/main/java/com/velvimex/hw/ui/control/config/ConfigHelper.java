/*
 * Package-private class with no members, so nothing in it runs.
 */
package com.velvimex.hw.ui.control.config;

class ConfigHelper
{
}
