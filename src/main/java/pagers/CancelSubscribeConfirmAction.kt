/*
 * Marks a callback of the pager screens' confirm actions; the bundled callback
 * datatransport.runtime.v_2 carries it. Nothing is called through this type itself.
 */
package pagers

interface CancelSubscribeConfirmAction
