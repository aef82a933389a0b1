/*
 * Declares no members; BaseDialogFragment takes one in setDialogDestroyListener.
 */
package com.torrato.core.uikit.containers

interface DialogDestroyListener
