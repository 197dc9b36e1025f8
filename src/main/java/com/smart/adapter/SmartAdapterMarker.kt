/*
 * Empty marker interface with no members, implemented by types to tag them.
 */
package com.smart.adapter

interface SmartAdapterMarker
