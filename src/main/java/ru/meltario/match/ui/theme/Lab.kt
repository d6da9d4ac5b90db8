package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Краски сцены лаборатории: небо, диск светила, облака, холмы, стол,
 * стекло и металл посуды, жидкости, пламя, сияние, кристаллы, этикетки и бутыли.
 */
internal class Lab(
  val night: Boolean,
  val sky: List<Color>,
  val disc: List<Color>,
  val glow: Color,
  val cloud: Color,
  val hills: List<Color>,
  val bench: List<Color>,
  val edge: Color,
  val glass: Color,
  val rim: Color,
  val metal: Color,
  val liquids: List<Color>,
  val flame: List<Color>,
  val aurora: List<Color>,
  val crystal: List<Color>,
  val label: Color,
  val bottle: Color,
)
