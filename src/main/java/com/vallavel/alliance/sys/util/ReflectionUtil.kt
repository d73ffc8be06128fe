package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.user.User
import com.vallavel.alliance.sys.user.UserProvider
import com.google.common.base.CaseFormat
import java.lang.reflect.Field
import java.lang.reflect.Method
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

object ReflectionUtil {

  // initial pass at resolving parameter values that are already in the data map
  fun resolveParametersInMap(map: MutableMap<String, String?>, items: Map<String, Any?> = HashMap()): Map<String, String?> {
    map.keys.forEach { mapKey ->
      if (needToResolveParameters(map[mapKey]).first) {
        map[mapKey] = resolveParametersInString(map[mapKey], items, false)
      }
    }
    return map
  }

  fun resolveParametersInMapNotNull(map: MutableMap<String, String>, items: Map<String, Any?> = HashMap()): MutableMap<String, String> {
    map.keys.forEach { mapKey ->
      if (needToResolveParameters(map[mapKey]).first) {
        map[mapKey] = resolveParametersInString(map[mapKey], items, false)
      }
    }
    return map
  }

  fun resolveParametersInString(value: String?, items: Map<String, Any?> = HashMap(), isUri: Boolean = false): String {
    var valueToUse = value ?: ""
    var needToResolveParameters: Pair<Boolean, Boolean>
    //may need to recurse here if all nested parameters are not resolved in one pass
    do {
      // The loop runs again after each replacement, because a value can hold several placeholders
      // or produce a new one; it stops once no braced text with a period is left.
      needToResolveParameters = needToResolveParameters(valueToUse)
      if (needToResolveParameters.first) {
        // reflect the key to get the values to be injected
        var nestedParameterName = (if (needToResolveParameters.second) StringUtils.substringsBetween(
          valueToUse,
          ReflectionUtil.REPLACEMENT_START_SINGLE,
          ReflectionUtil.REPLACEMENT_END_SINGLE
        ) else StringUtils.substringsBetween(
          valueToUse,
          ReflectionUtil.REPLACEMENT_START_DOUBLE,
          ReflectionUtil.REPLACEMENT_END_DOUBLE
        ))?.firstOrNull { it.contains(STRING_PERIOD) }
        var splitParams = nestedParameterName?.split(STRING_PERIOD)
        when {
          splitParams == null -> {
            // splitParams is null only when no brace pair is found, so this branch is reached only
            // if the check and the extraction disagree.
            valueToUse = replaceParameter(valueToUse, nestedParameterName!!, "", needToResolveParameters.second)
          }
          // A user path that UserProvider reports as a base User property is read by reflection
          // from items["user"]; other user paths fall through to interpolation.
          splitParams.first().equals(USER_PARAM, true) && UserProvider.shouldReflectBaseUserObject(splitParams.last(), splitParams.size) -> {
            //the value is in the user object
            val paramValue = resolveParameterWithItem(items[splitParams[0].lowercase()] as? User, splitParams.last())
            valueToUse = replaceParameter(valueToUse, nestedParameterName!!, paramValue, needToResolveParameters.second)
          }
          splitParams.first().equals(USER_PARAM, true) -> {
            //the value is in the user ui persona
            val paramValue = UserProvider.interpolate(nestedParameterName!!) ?: ""
            valueToUse = replaceParameter(valueToUse, nestedParameterName!!, paramValue, needToResolveParameters.second)
          }
          // With three segments, as in {{a.b.c}}, the middle segment is skipped: only the first
          // picks the item and the last names the property.
          splitParams.size == 3 -> {
            val paramValue = resolveParameterWithItem(items[splitParams[0].lowercase()], splitParams.last(), isUri)
            valueToUse = replaceParameter(valueToUse, nestedParameterName!!, paramValue, needToResolveParameters.second)
          }
          splitParams.size == 2 -> {
            val paramValue = resolveParameterWithItem(items[splitParams[0].lowercase()], splitParams.last(), isUri)
            valueToUse = replaceParameter(valueToUse, nestedParameterName!!, paramValue, needToResolveParameters.second)
          }
          else -> {
            // A path with four or more segments resolves to an empty string, so the loop still
            // moves forward.
            valueToUse = replaceParameter(valueToUse, nestedParameterName!!, "", needToResolveParameters.second)
          }
        }
      }
    } while (needToResolveParameters.first)
    return valueToUse
  }

  /**
   * Replacing the first match of param together with its start and end markers removes only one
   * placeholder per call. For example, "x{{a.b}}y" with "1" gives "x1y".
   */
  private fun replaceParameter(string: String, param: String, replacement: String, single: Boolean = false): String {
    val replacementStart = if (single) REPLACEMENT_START_SINGLE else REPLACEMENT_START_DOUBLE
    val replacementEnd = if (single) REPLACEMENT_END_SINGLE else REPLACEMENT_END_DOUBLE
    return StringUtils.replaceOnce(string, replacementStart + param + replacementEnd, replacement)
  }


  // check whether value has "{{" with "}}" or "{" with "}"
  // check whether value has "." (delimiter)
  // note: if this is "{" with "}" but no "." then we likely have a resolved value
  fun needToResolveParameters(value: String?): Pair<Boolean, Boolean> {

    if (value == null) return Pair(false, false)

    // value has "{{" with "}}" or "{" with "}"
    var needToResolvedParameter = false
    // use a nested template "{" instead of "{{"
    var needToResolveSingleTemplate = false

    // value has the "{" with "}" structure; but this might be a resolved value
    when {
      // The double markers are checked first, so a value with both "{{...}}" and "{...}" is
      // resolved in double mode while any "{{" remains.
      value.contains(REPLACEMENT_START_DOUBLE) && value.contains(REPLACEMENT_END_DOUBLE) -> {
        //value may need to be resolved
        StringUtils.substringsBetween(
          value,
          REPLACEMENT_START_DOUBLE,
          REPLACEMENT_END_DOUBLE
        )!!.forEach {
          // Braced text without a period, such as a plain "{id}", is treated as already resolved
          // and left as is. return@forEach only skips to the next item and does not leave the
          // loop.
          if (it.contains(STRING_PERIOD)) {
            needToResolvedParameter = true
            needToResolveSingleTemplate = false
            return@forEach
          }
          // this is just a parameter
        }
      }

      value.contains(REPLACEMENT_START_SINGLE) && value.contains(REPLACEMENT_END_SINGLE) -> {
        //value may need to be resolved
        StringUtils.substringsBetween(
          value,
          REPLACEMENT_START_SINGLE,
          REPLACEMENT_END_SINGLE
        )!!.forEach {
          if (it.contains(STRING_PERIOD)) {
            needToResolvedParameter = true
            needToResolveSingleTemplate = true
            return@forEach
          }
          // this is just a parameter
        }
      }

    }

    return Pair(needToResolvedParameter, needToResolveSingleTemplate)
  }

  /**
   * This differs from needToResolveParameters: the whole value must be wrapped in braces, and the
   * second flag is true whenever no double-brace path was found.
   */
  fun needToResolveParameter(value: String): Pair<Boolean, Boolean> {
    var shouldResolve = false
    val shouldResolveDouble = value.startsWith("{{") && value.endsWith("}}")
    if (shouldResolveDouble) {
      val paramsToResolve = StringUtils.substringBetween(value, "{{", "}}")
      if (paramsToResolve != null && paramsToResolve.contains('.')) {
        return Pair(true, false)
      }
    }
    val shouldResolveSingle = value.startsWith("{") && value.endsWith("}")
    if (shouldResolveSingle) {
      val paramsToResolve = StringUtils.substringBetween(value, "{", "}")
      if (paramsToResolve != null && paramsToResolve.contains('.')) {
        shouldResolve = true
      }
    }
    return Pair(shouldResolve, true)
  }

  /**
   * Lookup order is a getter first, then a public field. A name with underscores, like first_name,
   * maps to getFirstName, and camelCase firstName maps to the same getter.
   */
  fun resolveParameterWithItem(item: Any?, fieldName: String, isUri: Boolean = false): String {
    if (item == null) return ""
    //check if the get is in a method (reflect the method)
    if (fieldName.contains("_")) {
      getValueByMethodUnderscores(item, fieldName)?.let {
        // For URI values, "#" is removed so the resolved text cannot start a fragment.
        return if (isUri) it.replace(POUND_SIGN, "") else it
      }
    } else {
      getValueByMethodCamel(item, fieldName)?.let {
        return if (isUri) it.replace(POUND_SIGN, "") else it
      }
    }
    //check whether the get is in a field (reflect the field value) if we were unable to reflect with a method
    return getValueByFieldName(item, fieldName, isUri)
  }

  fun resolveParameterWithUserMap(user: User?, mapKey: String, valueKey: String): String {
    return user?.userData?.get(mapKey)?.data?.get(valueKey) ?: ""
  }

  fun resolveParameterWithUserInterpolation(value: String): String {
    Timber.i("resolveParameterWithUserInterpolation: $value")
    return UserProvider.interpolate(value) ?: ""
  }

  private fun getValueByMethodCamel(item: Any, fieldName: String): String? {
    val getter = "get" + CaseFormat.LOWER_CAMEL.to(CaseFormat.UPPER_CAMEL, fieldName)
    var methodValue: String? = null
    try {
      // getMethod sees only public methods, including inherited ones. Any failure, such as no such
      // method or an exception thrown inside it, gives null, and the lookup moves on to fields.
      val publicMethod: Method = item.javaClass.getMethod(getter)
      publicMethod.isAccessible = true
      methodValue = publicMethod(item)?.toString()
    } catch (e: Exception) { }
    return methodValue
  }

  private fun getValueByMethodUnderscores(item: Any, fieldName: String): String? {
    val getter = "get" + CaseFormat.LOWER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, fieldName)
    var methodValue: String? = null
    try {
      val publicMethod: Method = item.javaClass.getMethod(getter)
      publicMethod.isAccessible = true
      methodValue = publicMethod(item)?.toString()
    } catch (e: Exception) { }
    return methodValue
  }

  private fun getValueByFieldName(item: Any, fieldName: String, isUri: Boolean = false): String {
    //check whether the get is in a field (reflect the field value) if we were unable to reflect with a method
    try {
      // getField finds only public fields. If the field is missing or its value is null, the
      // result is an empty string, never null.
      val field: Field = item.javaClass.getField(fieldName)
      field.isAccessible = true
      return if (isUri) {
         field.get(item)?.toString()?.replace(POUND_SIGN, "") ?: return ""
      } else {
         field.get(item)?.toString() ?: return ""
      }
    } catch (e: Exception) { }
    return ""
  }

  const val REPLACEMENT_START_DOUBLE: String = "{{"
  const val REPLACEMENT_END_DOUBLE: String = "}}"
  const val REPLACEMENT_START_SINGLE: String = "{"
  const val REPLACEMENT_END_SINGLE: String = "}"
  const val STRING_PERIOD: String = "."
  const val CHAR_PERIOD: Char = '.'
  const val POUND_SIGN: String = "#"
  const val USER_PARAM: String = "user"
  const val PERSONA_PARAM: String = "persona"

}
