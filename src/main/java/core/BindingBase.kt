/*
 * Root interface of the view-binding trigger types (binding.BindingTrigger extends it); it declares
 * no members.
 */
package core

interface BindingBase
