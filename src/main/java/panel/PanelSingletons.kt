/*
 * The five panel singletons that DefaultDimensionProvider hands out by kind (4 PanelTheme,
 * 5 PanelShape, 6 PanelDefaults, 7 PanelStyle, 8 PanelColor). Callers take the instance only;
 * none of them holds members.
 */
package panel

object PanelTheme

object PanelShape

object PanelDefaults

object PanelStyle

object PanelColor
