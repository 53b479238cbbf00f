// Stands in for the constructor of androidx.compose.foundation.layout's internal LayoutWeightElement,
// as QuestionContentLambda calls it.

@file:JvmName("LayoutAdapters")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** The weight modifier a Column child gets from weight(weight, fill). */
@Suppress("FunctionName")
fun LayoutWeightElement(fill: Boolean, weight: Float): Modifier = ColumnWeight.weight(weight, fill)
