/*
 * One action class serves as many suppliers, and invoke chooses its result from the index fixed at
 * construction. Indices 0, 2 and 4 return font singletons. Indices 1 and 3 build name-to-glyph
 * maps from the brand and regular icon enums, and 13 returns DefaultSerializers.create(). Every
 * other index returns a fresh ArrayListSerializer over a fixed element serializer, some wrapped
 * with SerializerUtils.optional. BrandsFont and RegularFont pass indices 1 and 3 to Lazies.of, so
 * their maps are built through that call.
 */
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

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class IconSupplier implements VoidAction {
/**
 * Final, so a given instance always takes the same branch of invoke.
 */
public final int index;
  public IconSupplier(int index) {
    this.index = index;
  }

  @Override
  public final Object invoke() {
    switch (this.index) {
      case 0:
        return FontAwesome.INSTANCE;
      case 1:
        BrandIcon[] brandIcons = BrandIcon.values();
        // MapSizes.capacity turns the icon count into an initial capacity. It is floored at 16,
        // the usual LinkedHashMap default, so a small enum never gets a smaller table.
        int brandCapacity = MapSizes.capacity(brandIcons.length);
        if (brandCapacity < 16) {
          brandCapacity = 16;
        }
        // LinkedHashMap keeps insertion order, so iterating the map follows BrandIcon.values()
        // declaration order. Keys are enum names, so none collide.
        LinkedHashMap brandCharacters = new LinkedHashMap(brandCapacity);
        for (BrandIcon icon : brandIcons) {
          brandCharacters.put(icon.name(), icon.character);
        }
        return brandCharacters;
      case 2:
        return BrandsFont.INSTANCE;
      case 3:
        RegularIcon[] regularIcons = RegularIcon.values();
        int regularCapacity = MapSizes.capacity(regularIcons.length);
        if (regularCapacity < 16) {
          regularCapacity = 16;
        }
        // Same construction as the brand map, over RegularIcon constants.
        LinkedHashMap regularCharacters = new LinkedHashMap(regularCapacity);
        for (RegularIcon regularIcon : regularIcons) {
          regularCharacters.put(regularIcon.name(), regularIcon.character);
        }
        return regularCharacters;
      case 4:
        return RegularFont.INSTANCE;
      case 5:
        // Indices 5 onward each return a new ArrayListSerializer. Indices with the same element
        // serializer, such as 15 and 16, still return separate instances.
        return new ArrayListSerializer(SerializerUtils.optional(ItemSerializer.INSTANCE));
      case 6:
        return new ArrayListSerializer(EntrySerializer.INSTANCE);
      case 7:
        return new ArrayListSerializer(RecordSerializer.INSTANCE);
      case 8:
        return new ArrayListSerializer(ValueSerializer.INSTANCE);
      case 9:
        // Only list case whose elements are plain strings.
        return new ArrayListSerializer(StringSerializer.INSTANCE);
      case 10:
        return new ArrayListSerializer(SerializerUtils.optional(ElementSerializer.INSTANCE));
      case 11:
        return new ArrayListSerializer(SerializerUtils.optional(NodeSerializer.INSTANCE));
      case 12:
        return new ArrayListSerializer(SerializerUtils.optional(TagSerializer.INSTANCE));
      case 13:
        // The only serializer case not wrapped in an ArrayListSerializer.
        return DefaultSerializers.create();
      case 14:
        return new ArrayListSerializer(FieldSerializer.INSTANCE);
      case 15:
        return new ArrayListSerializer(LinkSerializer.INSTANCE);
      case 16:
        return new ArrayListSerializer(LinkSerializer.INSTANCE);
      case 17:
        return new ArrayListSerializer(SerializerUtils.optional(LabelSerializer.INSTANCE));
      case 18:
        return new ArrayListSerializer(SerializerUtils.optional(TagSerializer.INSTANCE));
      case 19:
        return new ArrayListSerializer(SerializerUtils.optional(TagSerializer.INSTANCE));
      case 20:
        return new ArrayListSerializer(SerializerUtils.optional(LabelSerializer.INSTANCE));
      case 21:
        return new ArrayListSerializer(SerializerUtils.optional(ElementSerializer.INSTANCE));
      case 22:
        return new ArrayListSerializer(SerializerUtils.optional(GroupSerializer.INSTANCE));
      case 23:
        return new ArrayListSerializer(SerializerUtils.optional(OptionSerializer.INSTANCE));
      case 24:
        return new ArrayListSerializer(PropertySerializer.INSTANCE);
      case 25:
        return new ArrayListSerializer(AttributeSerializer.INSTANCE);
      case 26:
        return new ArrayListSerializer(SerializerUtils.optional(SectionSerializer.INSTANCE));
      case 27:
        return new ArrayListSerializer(SerializerUtils.optional(ActionSerializer.INSTANCE));
      case 28:
        return new ArrayListSerializer(SerializerUtils.optional(RuleSerializer.INSTANCE));
      default:
        // Reached for index 29 and for any value not listed above, negatives included. It yields a
        // list serializer over optional filter elements.
        return new ArrayListSerializer(SerializerUtils.optional(FilterSerializer.INSTANCE));
    }
  }
}
