package iconics.fonts;

import app.util.SerializerUtils;

import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;

import functions.VoidAction;

import java.util.LinkedHashMap;

import app.config.ActionSerializer;
import app.config.AttributeSerializer;
import app.config.DefaultSerializers;
import app.config.ElementSerializer;
import app.config.EntrySerializer;
import app.config.FieldSerializer;
import app.config.FilterSerializer;
import app.config.GroupSerializer;
import app.config.ItemSerializer;
import app.config.LabelSerializer;
import app.config.LinkSerializer;
import app.config.NodeSerializer;
import app.config.OptionSerializer;
import app.config.PropertySerializer;
import app.config.RecordSerializer;
import app.config.RuleSerializer;
import app.config.SectionSerializer;
import app.config.TagSerializer;
import app.config.ValueSerializer;

import maps.MapSizes;

import serial.CollectionSerializer;
import serial.TextSerializer;

/**
 * Supplies one of many values chosen by index. Any index that is not 0–28, including negative
 * ones, falls to the default branch.
 */
public final class IconSupplier implements VoidAction {
public final int index;
  public IconSupplier(int i) {
    this.index = i;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return FontAwesome.INSTANCE;
      case 1:
        // Maps each BrandIcon constant name to its character. LinkedHashMap keeps declaration
        // order.
        BrandIcon[] brandIcons = BrandIcon.values();
        int brandCapacity = MapSizes.capacity(brandIcons.length);
        // Initial capacity never goes below 16.
        if (brandCapacity < 16) {
          brandCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(brandCapacity);
        for (BrandIcon icon : brandIcons) {
          linkedHashMap.put(icon.name(), icon.character);
        }
        return linkedHashMap;
      case 2:
        return BrandsFont.INSTANCE;
      case 3:
        // Same mapping for RegularIcon, in declaration order.
        RegularIcon[] regularIcons = RegularIcon.values();
        int regularCapacity = MapSizes.capacity(regularIcons.length);
        if (regularCapacity < 16) {
          regularCapacity = 16;
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(regularCapacity);
        for (RegularIcon regularIcon : regularIcons) {
          linkedHashMap2.put(regularIcon.name(), regularIcon.character);
        }
        return linkedHashMap2;
      case 4:
        return RegularFont.INSTANCE;
      case 5:
        // Indices 5 onward each return a new CollectionSerializer, always with 0 as the second
        // argument. Indices with the same element serializer, such as 15 and 16, still return
        // separate instances.
        return new CollectionSerializer(SerializerUtils.optional(ItemSerializer.INSTANCE), 0);
      case 6:
        return new CollectionSerializer(EntrySerializer.INSTANCE, 0);
      case 7:
        return new CollectionSerializer(RecordSerializer.INSTANCE, 0);
      case 8:
        return new CollectionSerializer(ValueSerializer.INSTANCE, 0);
      case 9:
        return new CollectionSerializer(TextSerializer.INSTANCE, 0);
      case 10:
        return new CollectionSerializer(SerializerUtils.optional(ElementSerializer.INSTANCE), 0);
      case 11:
        return new CollectionSerializer(SerializerUtils.optional(NodeSerializer.INSTANCE), 0);
      case 12:
        return new CollectionSerializer(SerializerUtils.optional(TagSerializer.INSTANCE), 0);
      case 13:
        // The only serializer case not wrapped in a CollectionSerializer.
        return DefaultSerializers.create();
      case 14:
        return new CollectionSerializer(FieldSerializer.INSTANCE, 0);
      case 15:
        return new CollectionSerializer(LinkSerializer.INSTANCE, 0);
      case 16:
        return new CollectionSerializer(LinkSerializer.INSTANCE, 0);
      case 17:
        return new CollectionSerializer(SerializerUtils.optional(LabelSerializer.INSTANCE), 0);
      case 18:
        return new CollectionSerializer(SerializerUtils.optional(TagSerializer.INSTANCE), 0);
      case 19:
        return new CollectionSerializer(SerializerUtils.optional(TagSerializer.INSTANCE), 0);
      case 20:
        return new CollectionSerializer(SerializerUtils.optional(LabelSerializer.INSTANCE), 0);
      case 21:
        return new CollectionSerializer(SerializerUtils.optional(ElementSerializer.INSTANCE), 0);
      case 22:
        return new CollectionSerializer(SerializerUtils.optional(GroupSerializer.INSTANCE), 0);
      case 23:
        return new CollectionSerializer(SerializerUtils.optional(OptionSerializer.INSTANCE), 0);
      case 24:
        return new CollectionSerializer(PropertySerializer.INSTANCE, 0);
      case 25:
        return new CollectionSerializer(AttributeSerializer.INSTANCE, 0);
      case 26:
        return new CollectionSerializer(SerializerUtils.optional(SectionSerializer.INSTANCE), 0);
      case 27:
        return new CollectionSerializer(SerializerUtils.optional(ActionSerializer.INSTANCE), 0);
      case 28:
        return new CollectionSerializer(SerializerUtils.optional(RuleSerializer.INSTANCE), 0);
      default:
        return new CollectionSerializer(SerializerUtils.optional(FilterSerializer.INSTANCE), 0);
    }
  }
}
